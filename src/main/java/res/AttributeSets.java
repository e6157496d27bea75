/*
 * Holds fixed tables of integer ids as public static final int arrays, plus int constants that
 * give positions inside those arrays. A caller picks the array whose name matches the part of a
 * constant's name before "Slot", then reads that element; for example,
 * resIds01010095Len45[resIds01010095Len45Slot10] yields 16843071. Each constant's value equals the
 * number after "Slot" in its name and lies below the length of its array, and the ids in each
 * non-empty array rise strictly. Because final fixes only the array reference, a write into any
 * element is seen by every reader of that field.
 */
package res;

/**
 * Attribute id sets, each named after its first id in hex and its length.
 * The int fields are positions within the set named in front of "Slot".
 */
public final class AttributeSets {
    /**
     * Indexes resIds7f04044eLen21, declared further down, which has 21 elements and so valid
     * positions 0 to 20; position 19 holds 2130969699.
     */
    public static final int resIds7f04044eLen21Slot19 = 19;

    /**
     * Indexes resIds01010095Len22, not resIds01010095Len45: both names start with the same hex id,
     * so only the "Len" part tells the two sets apart. Position 13 of the 22-element array holds
     * 16843869.
     */
    public static final int resIds01010095Len22Slot13 = 13;

    /**
     * The highest valid position in resIds7f04044eLen21; it holds the last id, 2130969700.
     */
    public static final int resIds7f04044eLen21Slot20 = 20;

    public static final int resIds01010095Len22Slot14 = 14;

    public static final int resIds01010095Len22Slot15 = 15;

    /**
     * Constants for resIds01010000Len31 run from 1 to 8 and from 10 to 27. Positions 0, 9 and 28
     * to 30 have no constant, though the array has 31 elements.
     */
    public static final int resIds01010000Len31Slot1 = 1;

    /**
     * One of two positions in resIds7f040456Len2, matched with resIds7f040456Len2Slot1; together
     * they cover that whole array.
     */
    public static final int resIds7f040456Len2Slot0 = 0;

    /**
     * Position 21 is the last in the 22-element resIds01010095Len22 and holds 2130970122.
     * Positions 16 to 20 of that array have no constant.
     */
    public static final int resIds01010095Len22Slot21 = 21;

    public static final int resIds01010000Len31Slot2 = 2;

    public static final int resIds7f040456Len2Slot1 = 1;

    public static final int resIds01010000Len31Slot3 = 3;

    /**
     * Starts the constants for resIds01010095Len45, whose 45 ids begin with the same seven as
     * resIds01010095Len22. From position 7 onward the two arrays diverge, so a position taken from
     * one set must not be used on the other.
     */
    public static final int resIds01010095Len45Slot0 = 0;

    public static final int resIds01010000Len31Slot4 = 4;

    public static final int resIds01010095Len45Slot1 = 1;

    public static final int resIds01010000Len31Slot5 = 5;

    public static final int resIds01010095Len45Slot2 = 2;

    public static final int resIds01010000Len31Slot6 = 6;

    /**
     * Indexes resIds0101000eLen45, not resIds0101000eLen26 or resIds0101000eLen6, which share its
     * first id. Only positions 0, 2, 10 to 28, 30 and 31 have constants, so the highest named
     * position is 31 in an array of 45.
     */
    public static final int resIds0101000eLen45Slot0 = 0;

    public static final int resIds01010095Len45Slot3 = 3;

    public static final int resIds01010000Len31Slot7 = 7;

    public static final int resIds0101000eLen45Slot2 = 2;

    public static final int resIds01010095Len45Slot4 = 4;

    public static final int resIds01010000Len31Slot8 = 8;

    public static final int resIds0101000eLen45Slot10 = 10;

    public static final int resIds01010095Len45Slot5 = 5;

    /**
     * The resIds01010000Len31 constants jump from 8 to 10 here.
     */
    public static final int resIds01010000Len31Slot10 = 10;

    public static final int resIds0101000eLen45Slot11 = 11;

    public static final int resIds01010095Len45Slot6 = 6;

    public static final int resIds01010000Len31Slot11 = 11;

    public static final int resIds0101000eLen45Slot12 = 12;

    public static final int resIds01010095Len45Slot7 = 7;

    public static final int resIds01010000Len31Slot12 = 12;

    public static final int resIds0101000eLen45Slot13 = 13;

    public static final int resIds01010095Len45Slot8 = 8;

    /**
     * Position 13 of resIds01010000Len31 holds 16843071, the same id found at position 10 of
     * resIds01010095Len45. A shared id can therefore sit at a different position in each set.
     */
    public static final int resIds01010000Len31Slot13 = 13;

    public static final int resIds0101000eLen45Slot14 = 14;

    public static final int resIds01010095Len45Slot9 = 9;

    public static final int resIds01010000Len31Slot14 = 14;

    public static final int resIds0101000eLen45Slot15 = 15;

    public static final int resIds01010095Len45Slot10 = 10;

    public static final int resIds01010000Len31Slot15 = 15;

    public static final int resIds0101000eLen45Slot16 = 16;

    public static final int resIds01010095Len45Slot11 = 11;

    public static final int resIds01010000Len31Slot16 = 16;

    public static final int resIds0101000eLen45Slot17 = 17;

    public static final int resIds01010095Len45Slot12 = 12;

    public static final int resIds01010000Len31Slot17 = 17;

    public static final int resIds0101000eLen45Slot18 = 18;

    public static final int resIds01010095Len45Slot13 = 13;

    public static final int resIds01010000Len31Slot18 = 18;

    public static final int resIds0101000eLen45Slot19 = 19;

    public static final int resIds01010095Len45Slot14 = 14;

    public static final int resIds01010000Len31Slot19 = 19;

    public static final int resIds0101000eLen45Slot20 = 20;

    public static final int resIds01010095Len45Slot15 = 15;

    public static final int resIds01010000Len31Slot20 = 20;

    public static final int resIds0101000eLen45Slot21 = 21;

    public static final int resIds01010095Len45Slot16 = 16;

    public static final int resIds01010000Len31Slot21 = 21;

    public static final int resIds0101000eLen45Slot22 = 22;

    public static final int resIds01010095Len45Slot17 = 17;

    public static final int resIds01010000Len31Slot22 = 22;

    public static final int resIds0101000eLen45Slot23 = 23;

    public static final int resIds01010095Len45Slot18 = 18;

    public static final int resIds01010000Len31Slot23 = 23;

    public static final int resIds0101000eLen45Slot24 = 24;

    public static final int resIds01010095Len45Slot19 = 19;

    public static final int resIds01010000Len31Slot24 = 24;

    public static final int resIds0101000eLen45Slot25 = 25;

    public static final int resIds01010095Len45Slot20 = 20;

    public static final int resIds01010000Len31Slot25 = 25;

    public static final int resIds0101000eLen45Slot26 = 26;

    public static final int resIds01010095Len45Slot21 = 21;

    public static final int resIds01010000Len31Slot26 = 26;

    public static final int resIds0101000eLen45Slot27 = 27;

    public static final int resIds01010095Len45Slot22 = 22;

    public static final int resIds01010000Len31Slot27 = 27;

    public static final int resIds0101000eLen45Slot28 = 28;

    /**
     * Positions 23 and 25 of resIds01010095Len45 have no constant, so the named positions step
     * from 22 to 24 and from 24 to 26.
     */
    public static final int resIds01010095Len45Slot24 = 24;

    /**
     * Position 29 of resIds0101000eLen45 has no constant. Position 31 is the highest one named for
     * that array.
     */
    public static final int resIds0101000eLen45Slot30 = 30;

    public static final int resIds01010095Len45Slot26 = 26;

    public static final int resIds0101000eLen45Slot31 = 31;

    public static final int resIds01010095Len45Slot27 = 27;

    public static final int resIds01010095Len45Slot28 = 28;

    public static final int resIds01010095Len45Slot29 = 29;

    /**
     * Unlike most sets here, resIds7f04044eLen21 has a constant for each of its positions, 0
     * through 20.
     */
    public static final int resIds7f04044eLen21Slot0 = 0;

    public static final int resIds01010095Len45Slot30 = 30;

    public static final int resIds7f04044eLen21Slot1 = 1;

    public static final int resIds01010095Len45Slot31 = 31;

    public static final int resIds7f04044eLen21Slot2 = 2;

    public static final int resIds01010095Len45Slot32 = 32;

    public static final int resIds7f04044eLen21Slot3 = 3;

    public static final int resIds01010095Len45Slot33 = 33;

    public static final int resIds7f04044eLen21Slot4 = 4;

    public static final int resIds01010095Len45Slot34 = 34;

    public static final int resIds7f04044eLen21Slot5 = 5;

    /**
     * Positions 35 and 36 have no constant. Position 37 holds 16843660, the same id that
     * resIds01010095Len22Slot11 selects from the shorter array.
     */
    public static final int resIds01010095Len45Slot37 = 37;

    public static final int resIds7f04044eLen21Slot6 = 6;

    /**
     * Position 0 of resIds01010095Len22 holds 16842901, its first id. This matches the hex in the
     * name: 0x01010095 is 16842752 plus 149.
     */
    public static final int resIds01010095Len22Slot0 = 0;

    public static final int resIds01010095Len45Slot38 = 38;

    public static final int resIds7f04044eLen21Slot7 = 7;

    public static final int resIds01010095Len22Slot1 = 1;

    public static final int resIds01010095Len45Slot39 = 39;

    public static final int resIds7f04044eLen21Slot8 = 8;

    public static final int resIds01010095Len22Slot2 = 2;

    public static final int resIds01010095Len45Slot40 = 40;

    /**
     * resIds01010172Len8 has a constant for each of its eight positions, 0 through 7. Position 0
     * holds 16843122.
     */
    public static final int resIds01010172Len8Slot0 = 0;

    public static final int resIds7f04044eLen21Slot9 = 9;

    public static final int resIds01010095Len22Slot3 = 3;

    public static final int resIds01010095Len45Slot41 = 41;

    public static final int resIds01010172Len8Slot1 = 1;

    public static final int resIds7f04044eLen21Slot10 = 10;

    public static final int resIds01010095Len22Slot4 = 4;

    public static final int resIds01010095Len45Slot42 = 42;

    public static final int resIds01010172Len8Slot2 = 2;

    public static final int resIds7f04044eLen21Slot11 = 11;

    public static final int resIds01010095Len22Slot5 = 5;

    public static final int resIds01010095Len45Slot43 = 43;

    public static final int resIds01010172Len8Slot3 = 3;

    public static final int resIds7f04044eLen21Slot12 = 12;

    public static final int resIds01010095Len22Slot6 = 6;

    /**
     * The last position of resIds01010095Len45. It holds 2130970122, which is also the last id of
     * resIds01010095Len22.
     */
    public static final int resIds01010095Len45Slot44 = 44;

    public static final int resIds01010172Len8Slot4 = 4;

    public static final int resIds7f04044eLen21Slot13 = 13;

    public static final int resIds01010095Len22Slot7 = 7;

    public static final int resIds01010172Len8Slot5 = 5;

    public static final int resIds7f04044eLen21Slot14 = 14;

    public static final int resIds01010095Len22Slot8 = 8;

    /**
     * Selects the single element of resIds01010034Len1, 16842804. That id is also the first
     * element of resIds01010034Len7, Len9 and Len22, but position 0 is the only one valid for the
     * Len1 array.
     */
    public static final int resIds01010034Len1Slot0 = 0;

    public static final int resIds01010172Len8Slot6 = 6;

    public static final int resIds7f04044eLen21Slot15 = 15;

    public static final int resIds01010095Len22Slot9 = 9;

    public static final int resIds01010172Len8Slot7 = 7;

    public static final int resIds7f04044eLen21Slot16 = 16;

    public static final int resIds01010095Len22Slot10 = 10;

    /**
     * The only valid position in resIds7f04060eLen1, whose one element is 2130970126.
     */
    public static final int resIds7f04060eLen1Slot0 = 0;

    public static final int resIds7f04044eLen21Slot17 = 17;

    /**
     * Position 11 of resIds01010095Len22 holds 16843660; the same id sits at position 37 in
     * resIds01010095Len45.
     */
    public static final int resIds01010095Len22Slot11 = 11;

    public static final int resIds7f04044eLen21Slot18 = 18;

    public static final int resIds01010095Len22Slot12 = 12;

    /**
     * The hex in each array name equals its first element. Here 0x7f040042 is 2130968576 plus 66,
     * giving 2130968642. The array has 29 ids, and positions 3 to 8 (2130968874 to 2130968879)
     * also appear in resIds010100afLen30.
     */
    public static final int[] resIds7f040042Len29 = new int[] { 
            2130968642, 2130968649, 2130968650, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 
            2130968935, 2130968990, 2130968991, 2130969054, 2130969222, 2130969229, 2130969235, 2130969236, 2130969241, 
            2130969260, 2130969282, 2130969433, 2130969587, 2130969637, 2130969644, 2130969645, 2130969887, 2130969891, 
            2130970031, 2130970045 };

    public static final int[] resIds010100b3Len1 = new int[] { 
            16842931 };

    public static final int[] resIds0101013fLen1 = new int[] { 
            16843071 };

    /**
     * Has length 0, so any index throws ArrayIndexOutOfBoundsException. No Slot constant refers to
     * it, and its name carries no hex id or length.
     */
    public static final int[] resIdsEmpty = new int[0];

    /**
     * Shares its first two and last two ids with resIds7f040042Len29. The length in the name keeps
     * the two fields apart.
     */
    public static final int[] resIds7f040042Len6 = new int[] { 
            2130968642, 2130968649, 2130968810, 2130969222, 2130969891, 2130970045 };

    public static final int[] resIds7f040217Len2 = new int[] { 
            2130969111, 2130969266 };

    public static final int[] resIds010100f2Len8 = new int[] { 
            16842994, 2130968713, 2130968716, 2130969405, 2130969406, 2130969582, 2130969790, 2130969797 };

    /**
     * resIds0101011cLen6Alt holds the same six ids in the same order. Arrays.equals on the two
     * returns true, but == is false because each initializer creates its own array.
     */
    public static final int[] resIds0101011cLen6 = new int[] { 
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    /**
     * 16843161 here is also the first element of resIds01010199Len4 and the only element of
     * resIds01010199Len1.
     */
    public static final int[] resIds010100d0Len2 = new int[] { 
            16842960, 16843161 };

    public static final int[] resIds01010199Len4 = new int[] { 
            16843161, 16843849, 16843850, 16843851 };

    public static final int[] resIds01010119Len4 = new int[] { 
            16843033, 2130969858, 2130970029, 2130970030 };

    public static final int[] resIds01010142Len4 = new int[] { 
            16843074, 2130970025, 2130970026, 2130970027 };

    public static final int[] resIds01010034Len7 = new int[] { 
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };

    public static final int[] resIds01010034Len22 = new int[] { 
            16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130969035, 2130969036, 2130969037, 
            2130969038, 2130969040, 2130969041, 2130969042, 2130969043, 2130969058, 2130969152, 2130969190, 2130969199, 
            2130969309, 2130969398, 2130969944, 2130969999 };

    /**
     * The largest set, with 14 rows of nine ids and one more, totalling 127. The two ids below
     * 2130968576 come first, and the rest follow in rising order.
     */
    public static final int[] resIds01010057Len127 = new int[] { 
            16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 
            2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 
            2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 
            2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 
            2130968616, 2130968617, 2130968618, 2130968635, 2130968678, 2130968705, 2130968706, 2130968707, 2130968708, 
            2130968709, 2130968718, 2130968719, 2130968753, 2130968764, 2130968823, 2130968824, 2130968825, 2130968827, 
            2130968828, 2130968829, 2130968830, 2130968848, 2130968850, 2130968861, 2130968889, 2130968987, 2130968988, 
            2130968989, 2130968996, 2130969001, 2130969047, 2130969048, 2130969051, 2130969052, 2130969053, 2130969235, 
            2130969254, 2130969401, 2130969402, 2130969403, 2130969404, 2130969407, 2130969408, 2130969409, 2130969410, 
            2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969614, 2130969615, 2130969616, 2130969636, 
            2130969638, 2130969661, 2130969663, 2130969664, 2130969665, 2130969761, 2130969762, 2130969763, 2130969764, 
            2130969829, 2130969830, 2130969906, 2130969967, 2130969969, 2130969970, 2130969971, 2130969973, 2130969974, 
            2130969975, 2130969976, 2130969987, 2130969988, 2130970058, 2130970059, 2130970061, 2130970062, 2130970130, 
            2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 
            2130970154 };

    public static final int[] resIds01010172Len8 = new int[] { 
            16843122, 16843124, 16843126, 16843362, 16843363, 16843395, 16843436, 16843437 };

    public static final int[] resIds010100f5Len8 = new int[] { 
            16842997, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704 };

    public static final int[] resIds7f04002dLen1 = new int[] { 
            2130968621 };

    public static final int[] resIds0101013fLen13 = new int[] { 
            16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968880, 
            2130968881, 2130968883, 2130968884, 2130968886 };

    public static final int[] resIds7f0400a4Len8 = new int[] { 
            2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747 };

    /**
     * Its last three ids, 2130969651, 2130969652 and 2130969654, also end resIds7f04035dLen17.
     * They also appear at positions 2, 3 and 5 of resIds7f040431Len6.
     */
    public static final int[] resIds7f04014cLen20 = new int[] { 
            2130968908, 2130968909, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968916, 
            2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130969651, 
            2130969652, 2130969654 };

    public static final int[] resIds010101a5Len5 = new int[] { 
            16843173, 16843551, 16844359, 2130968622, 2130969305 };

    public static final int[] resIds01010107Len4 = new int[] { 
            16843015, 2130968710, 2130968720, 2130968721 };

    public static final int[] resIds7f0402d8Len2 = new int[] { 
            2130969304, 2130969876 };

    public static final int[] resIds010100b3Len7 = new int[] { 
            16842931, 2130969316, 2130969317, 2130969318, 2130969367, 2130969380, 2130969381 };

    public static final int[] resIds010100d5Len25 = new int[] { 
            16842965, 16842966, 16842967, 16842968, 16842969, 2130969002, 2130969003, 2130969004, 2130969005, 
            2130969006, 2130969007, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 
            2130969021, 2130969023, 2130969024, 2130969025, 2130969026, 2130969028, 2130969029 };

    /**
     * Holds 2130969008 to 2130969013 and 2130969022, which are exactly the ids in that stretch
     * that resIds010100d5Len25 skips. The two arrays share no element.
     */
    public static final int[] resIds7f0401b0Len7 = new int[] { 
            2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969022 };

    public static final int[] resIds010100f4Len34 = new int[] { 
            16842996, 16842997, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 
            2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968965, 2130968966, 2130968967, 
            2130968968, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 
            2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968985, 2130968986 };

    public static final int[] resIds7f040037Len8 = new int[] { 
            2130968631, 2130968632, 2130968659, 2130968822, 2130969039, 2130969204, 2130969828, 2130970010 };

    public static final int[] resIds7f0401faLen29 = new int[] { 
            2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 
            2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 
            2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 
            2130969109, 2130969110 };

    /**
     * One of three arrays whose first id is 16842766. The others are resIds0101000eLen6 and
     * resIds0101000eLen45, and only the Len45 one has Slot constants.
     */
    public static final int[] resIds0101000eLen26 = new int[] { 
            16842766, 2130968651, 2130968652, 2130968677, 2130969054, 2130969068, 2130969136, 2130969137, 2130969138, 
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969228, 
            2130969239, 2130969502, 2130969643, 2130969713, 2130969768, 2130969776, 2130969787, 2130970124 };

    public static final int[] resIds7f040267Len7 = new int[] { 
            2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197 };

    public static final int[] resIds01010532Len10 = new int[] { 
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969189, 2130969198, 2130969199, 2130969200, 2130970121 };

    public static final int[] resIds0101019dLen12 = new int[] { 
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 
            16844051 };

    public static final int[] resIds010101a5Len2 = new int[] { 
            16843173, 16844052 };

    public static final int[] resIds7f040348Len17 = new int[] { 
            2130969416, 2130969417, 2130969418, 2130969419, 2130969420, 2130969421, 2130969422, 2130969423, 2130969424, 
            2130969425, 2130969426, 2130969427, 2130969428, 2130969429, 2130969430, 2130969431, 2130969432 };

    public static final int[] resIds010100afLen9 = new int[] { 
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968991, 2130968999, 2130969507, 2130969786 };

    public static final int[] resIds010100b3Len4 = new int[] { 
            16842931, 16842996, 16842997, 16843137 };

    public static final int[] resIds7f04035dLen17 = new int[] { 
            2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 
            2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969651, 2130969652, 2130969654 };

    public static final int[] resIds010102acLen2 = new int[] { 
            16843436, 16843437 };

    public static final int[] resIds0101000eLen6 = new int[] { 
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };

    public static final int[] resIds01010002Len23 = new int[] { 
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 
            16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968873, 2130969247, 2130969248, 
            2130969596, 2130969781, 2130970064 };

    public static final int[] resIds010100aeLen9 = new int[] { 
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969642, 2130969881 };

    public static final int[] resIds7f0403f6Len2 = new int[] { 
            2130969590, 2130969591 };

    public static final int[] resIds01010176Len3 = new int[] { 
            16843126, 16843465, 2130969604 };

    public static final int[] resIds7f04050bLen1 = new int[] { 
            2130969867 };

    public static final int[] resIds7f040431Len6 = new int[] { 
            2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654 };

    public static final int[] resIds7f040447Len7 = new int[] { 
            2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676, 2130969677 };

    public static final int[] resIds7f040406Len2 = new int[] { 
            2130969606, 2130969612 };

    public static final int[] resIds010100c4Len12 = new int[] { 
            16842948, 16842987, 16842993, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969314, 
            2130969712, 2130969827, 2130969859 };

    /**
     * The ids run from 2130969678 to 2130969700 but skip 2130969686 and 2130969697. Those two
     * skipped ids are the two elements of resIds7f040456Len2.
     */
    public static final int[] resIds7f04044eLen21 = new int[] { 
            2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969687, 
            2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 
            2130969698, 2130969699, 2130969700 };

    /**
     * Element 0 is 2130969686 and element 1 is 2130969697, read through resIds7f040456Len2Slot0
     * and resIds7f040456Len2Slot1.
     */
    public static final int[] resIds7f040456Len2 = new int[] { 
            2130969686, 2130969697 };

    public static final int[] resIds010100daLen17 = new int[] { 
            16842970, 16843039, 16843296, 16843364, 2130968803, 2130968864, 2130968944, 2130969206, 2130969249, 2130969311, 
            2130969658, 2130969659, 2130969759, 2130969760, 2130969886, 2130969895, 2130970137 };

    public static final int[] resIds7f04017cLen6 = new int[] { 
            2130968956, 2130968963, 2130968964, 2130968969, 2130968970, 2130968984 };

    /**
     * Holds 45 ids: six small ones at positions 0 to 5, then rising ids from 2130969219 on.
     * Position 2 holds 16842927 and position 10 holds 2130969801.
     */
    public static final int[] resIds0101000eLen45 = new int[] { 
            16842766, 16842788, 16842927, 16843078, 16843486, 16843487, 2130969219, 2130969220, 2130969306, 2130969307, 
            2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 
            2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 
            2130969819, 2130969820, 2130969821, 2130969822, 2130970011, 2130970012, 2130970016, 2130970017, 2130970018, 
            2130970022, 2130970023, 2130970024, 2130970028, 2130970100, 2130970101, 2130970102, 2130970107 };

    public static final int[] resIds7f04047bLen29 = new int[] { 
            2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 
            2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969740, 
            2130969741, 2130969742, 2130969743, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 
            2130969750, 2130969751 };

    public static final int[] resIds010100afLen29 = new int[] { 
            16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362, 2130969637, 2130969832, 2130969833, 
            2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 
            2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 
            2130969852 };

    // Same ids as resIds0101011cLen6, kept as a separate array.
    public static final int[] resIds0101011cLen6Alt = new int[] { 
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };

    public static final int[] resIds01010199Len1 = new int[] { 
            16843161 };

    public static final int[] resIds010100afLen10 = new int[] { 
            16842927, 16843014, 2130969896, 2130969897, 2130969898, 2130969899, 2130969900, 2130969901, 2130969902, 
            2130969903 };

    public static final int[] resIds01010124Len14 = new int[] { 
            16843044, 16843045, 16843074, 2130969789, 2130969831, 2130969904, 2130969905, 2130969907, 2130970019, 2130970020, 
            2130970021, 2130970099, 2130970109, 2130970110 };

    public static final int[] resIds01010034Len9 = new int[] { 
            16842804, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095, 2130970096, 2130970097, 2130970098 };

    /**
     * The 22 elements run from 16842901 to 2130970122 and are read through the
     * resIds01010095Len22Slot constants. 16844165 and the three ids from 2130969190 to 2130969199
     * appear in this array but not in resIds01010095Len45.
     */
    public static final int[] resIds01010095Len22 = new int[] { 
            16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 
            16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969190, 2130969199, 2130969944, 2130969999, 
            2130970122 };

    /**
     * Counting from 0, position 10 holds 16843071, position 37 holds 16843660 and position 44
     * holds 2130970122, which match the worked Slot examples above.
     */
    public static final int[] resIds01010095Len45 = new int[] { 
            16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16842927, 16843039, 16843040, 16843071, 
            16843072, 16843089, 16843090, 16843091, 16843092, 16843093, 16843094, 16843095, 16843096, 16843097, 16843098, 
            16843099, 16843101, 16843103, 16843104, 16843105, 16843106, 16843107, 16843108, 16843117, 16843118, 16843119, 
            16843120, 16843121, 16843287, 16843288, 16843660, 16843666, 16843667, 16843692, 16843869, 16843958, 16843959, 
            2130970122 };

    /**
     * Read only at position 0, through resIds01010034Len1Slot0.
     */
    public static final int[] resIds01010034Len1 = new int[] { 
            16842804 };

    public static final int[] resIds7f04060eLen1 = new int[] { 
            2130970126 };

    public static final int[] resIds7f0405d5Len16 = new int[] { 
            2130970069, 2130970071, 2130970072, 2130970073, 2130970075, 2130970076, 2130970078, 2130970079, 2130970080, 
            2130970082, 2130970083, 2130970084, 2130970085, 2130970086, 2130970087, 2130970090 };

    public static final int[] resIds7f0405d6Len6 = new int[] { 
            2130970070, 2130970074, 2130970077, 2130970081, 2130970088, 2130970089 };

    public static final int[] resIds010100afLen30 = new int[] { 
            16842927, 16843072, 2130968711, 2130968811, 2130968812, 2130968874, 2130968875, 2130968876, 2130968877, 
            2130968878, 2130968879, 2130969433, 2130969435, 2130969499, 2130969508, 2130969584, 2130969585, 2130969637, 
            2130969887, 2130969889, 2130969890, 2130970031, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 
            2130970040, 2130970042, 2130970043 };

    /**
     * Holds 28 ids below 2130968576, then 2130969608, 2130969611 and 2130970009 at positions 28 to
     * 30. None of those last three positions has a Slot constant.
     */
    public static final int[] resIds01010000Len31 = new int[] { 
            16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 
            16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 
            16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130969608, 2130969611, 2130970009 };

    public static final int[] resIds010100d4Len3 = new int[] { 
            16842964, 2130968651, 2130968652 };

    public static final int[] resIds010100d0Len3 = new int[] { 
            16842960, 16842994, 16842995 };

    /**
     * Ten of its 13 ids also occur in resIds010100d5Len25. 2130969027 and 2130969030 occur in
     * neither that array nor resIds7f0401b0Len7, and 2130969027 is the one id skipped by both of
     * those.
     */
    public static final int[] resIds7f0401aaLen13 = new int[] { 
            2130969002, 2130969007, 2130969014, 2130969018, 2130969019, 2130969020, 2130969023, 2130969025, 2130969026, 
            2130969027, 2130969028, 2130969029, 2130969030 };

}
