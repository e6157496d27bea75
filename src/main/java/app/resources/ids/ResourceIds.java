/*
 * Holds two kinds of fixed integer tables: int constants whose values are array positions from 0
 * to 66, and int arrays whose entries are ids from two numeric ranges, one just above 16.8 million
 * and one just above 2.13 billion. An index constant only means something together with the array
 * it is used with, because many ids occur in several arrays at different positions. Nothing here
 * is computed at run time. The arrays are built once when the class initializes, and the index
 * constants are fixed at compile time. Within each array the entries rise in order, so ids from
 * the smaller range come before those from the larger one.
 */
package app.resources.ids;

/**
 * Attribute resource id arrays and the index constants into them.
 */
public final class ResourceIds {

    /**
     * Each RES_ value is a position into an array, not an id, so it must stay below the length of
     * the array it is used with, or the read throws ArrayIndexOutOfBoundsException. These are
     * constant variables, so javac copies their values into every class that reads them. Changing
     * a value here has no effect on already compiled callers until those callers are recompiled
     * too.
     */
    public static final int RES_A0 = 18;
    public static final int RES_A1 = 19;
    public static final int RES_A2 = 0;
    public static final int RES_A5 = 17;
    public static final int RES_A6 = 47;
    /**
     * RES_B0 holds 19, the same value as RES_A1, RES_B5, RES_Y2, RES_Y5 and RES_c0. Equal index
     * values do not mean the same id: position 19 of one array and position 19 of another usually
     * hold different entries. Comparing two RES_ constants therefore says nothing about whether
     * they pick the same id.
     */
    public static final int RES_B0 = 19;
    public static final int RES_B1 = 20;
    public static final int RES_B2 = 1;
    public static final int RES_B3 = 0;
    public static final int RES_B5 = 19;
    public static final int RES_B6 = 48;
    public static final int RES_C0 = 20;
    public static final int RES_C1 = 21;
    public static final int RES_C2 = 2;
    public static final int RES_C3 = 1;
    public static final int RES_C6 = 49;
    public static final int RES_D0 = 21;
    public static final int RES_D1 = 22;
    public static final int RES_D2 = 3;
    public static final int RES_D3 = 2;
    /**
     * A value of 0 selects the first entry of whatever array it is paired with. That works for
     * every non-empty array here. It throws for the zero-length arrays IDS_d and IDS_y, where no
     * index at all is valid.
     */
    public static final int RES_D4 = 0;
    public static final int RES_D5 = 0;
    public static final int RES_D6 = 50;
    public static final int RES_E0 = 22;
    public static final int RES_E1 = 23;
    public static final int RES_E2 = 4;
    public static final int RES_E3 = 3;
    public static final int RES_E6 = 51;
    public static final int RES_F0 = 23;
    public static final int RES_F2 = 5;
    public static final int RES_F3 = 4;
    public static final int RES_F5 = 0;
    public static final int RES_F6 = 52;
    public static final int RES_G0 = 24;
    public static final int RES_G1 = 0;
    public static final int RES_G3 = 6;
    public static final int RES_G4 = 0;
    public static final int RES_G5 = 1;
    public static final int RES_G6 = 53;
    public static final int RES_H0 = 25;
    public static final int RES_H1 = 1;
    public static final int RES_H2 = 0;
    public static final int RES_H3 = 7;
    public static final int RES_H4 = 1;
    public static final int RES_H5 = 2;
    public static final int RES_H6 = 54;
    public static final int RES_I0 = 26;
    public static final int RES_I2 = 1;
    public static final int RES_I3 = 8;
    public static final int RES_I4 = 2;
    public static final int RES_I5 = 3;
    public static final int RES_I6 = 55;
    /**
     * RES_J through RES_Z step by one from 0 to 16, so they name the consecutive positions 0 to
     * 16. Any array used with RES_Z needs at least 17 entries.
     */
    public static final int RES_J = 0;
    public static final int RES_J0 = 27;
    public static final int RES_J2 = 2;
    public static final int RES_J3 = 9;
    public static final int RES_J4 = 3;
    public static final int RES_J5 = 4;
    public static final int RES_J6 = 56;
    public static final int RES_K = 1;
    public static final int RES_K0 = 28;
    public static final int RES_K2 = 3;
    public static final int RES_K3 = 10;
    public static final int RES_K4 = 4;
    public static final int RES_K5 = 5;
    /**
     * RES_K6 is 59 while RES_J6 is 56, and no RES_ constant here holds 57 or 58. Positions without
     * a named constant are still readable array slots, just not through a name from this class.
     */
    public static final int RES_K6 = 59;
    public static final int RES_L = 2;
    public static final int RES_L0 = 29;
    public static final int RES_L2 = 4;
    public static final int RES_L4 = 5;
    public static final int RES_L5 = 6;
    public static final int RES_L6 = 60;
    public static final int RES_M = 3;
    public static final int RES_M0 = 30;
    public static final int RES_M2 = 5;
    public static final int RES_M4 = 6;
    public static final int RES_M5 = 7;
    public static final int RES_M6 = 61;
    public static final int RES_N = 4;
    public static final int RES_N0 = 31;
    public static final int RES_N2 = 6;
    public static final int RES_N4 = 7;
    public static final int RES_N5 = 8;
    public static final int RES_N6 = 62;
    public static final int RES_O = 5;
    public static final int RES_O0 = 32;
    public static final int RES_O2 = 7;
    public static final int RES_O3 = 0;
    public static final int RES_O4 = 8;
    public static final int RES_O5 = 9;
    public static final int RES_O6 = 63;
    public static final int RES_P = 6;
    public static final int RES_P0 = 33;
    public static final int RES_P2 = 8;
    public static final int RES_P3 = 1;
    public static final int RES_P4 = 9;
    public static final int RES_P5 = 10;
    public static final int RES_P6 = 64;
    public static final int RES_Q = 7;
    public static final int RES_Q0 = 34;
    public static final int RES_Q2 = 9;
    public static final int RES_Q5 = 11;
    public static final int RES_Q6 = 65;
    public static final int RES_R = 8;
    public static final int RES_R0 = 35;
    public static final int RES_R2 = 10;
    public static final int RES_R3 = 0;
    public static final int RES_R5 = 12;
    /**
     * RES_R6 holds 66, the largest value among these constants, so the array it is used with needs
     * at least 67 entries. Among the arrays here only IDS_D, IDS_K1, IDS_L1, IDS_N1, IDS_s2 and
     * IDS_E5 are that long; IDS_E5 has exactly 67, which makes 66 its last valid position.
     */
    public static final int RES_R6 = 66;
    public static final int RES_S = 9;
    public static final int RES_S0 = 36;
    public static final int RES_S2 = 11;
    public static final int RES_S3 = 1;
    public static final int RES_S5 = 13;
    public static final int RES_T = 10;
    public static final int RES_T0 = 37;
    public static final int RES_T2 = 12;
    public static final int RES_T5 = 14;
    /**
     * After RES_R6 at 66, the values drop back to 0 with RES_T6, RES_U6 and RES_V6 at 0, 1 and 2.
     * The alphabetical order of the names therefore does not follow numeric order, and a range
     * check cannot be based on name order.
     */
    public static final int RES_T6 = 0;
    public static final int RES_U = 11;
    public static final int RES_U0 = 39;
    public static final int RES_U2 = 13;
    public static final int RES_U4 = 0;
    public static final int RES_U5 = 15;
    public static final int RES_U6 = 1;
    public static final int RES_V = 12;
    public static final int RES_V0 = 40;
    public static final int RES_V1 = 0;
    public static final int RES_V2 = 14;
    public static final int RES_V3 = 0;
    public static final int RES_V4 = 1;
    public static final int RES_V5 = 16;
    public static final int RES_V6 = 2;
    public static final int RES_W = 13;
    public static final int RES_W0 = 41;
    public static final int RES_W1 = 1;
    public static final int RES_W2 = 15;
    public static final int RES_W3 = 1;
    public static final int RES_W4 = 2;
    public static final int RES_W5 = 17;
    public static final int RES_X = 14;
    public static final int RES_X2 = 16;
    public static final int RES_X3 = 2;
    public static final int RES_X4 = 3;
    public static final int RES_X5 = 18;
    public static final int RES_Y = 15;
    public static final int RES_Y2 = 19;
    public static final int RES_Y4 = 4;
    public static final int RES_Y5 = 19;
    public static final int RES_Z = 16;
    public static final int RES_Z1 = 0;
    public static final int RES_Z2 = 20;
    public static final int RES_Z3 = 0;
    public static final int RES_Z4 = 5;
    public static final int RES_Z5 = 20;
    public static final int RES_a0 = 17;
    public static final int RES_a1 = 0;
    public static final int RES_a3 = 21;
    public static final int RES_a4 = 1;
    public static final int RES_a5 = 6;
    /**
     * RES_a6 through RES_z6 rise by one from 21 to 46, and RES_A6 continues at 47. Together with
     * RES_T6 to RES_V6 at 0 to 2 and RES_B6 onward, the values ending in 6 cover a long run of
     * positions, so their paired array must be long enough for the highest of them.
     */
    public static final int RES_a6 = 21;
    public static final int RES_b0 = 18;
    public static final int RES_b1 = 1;
    public static final int RES_b4 = 2;
    public static final int RES_b5 = 7;
    public static final int RES_b6 = 22;
    public static final int RES_c0 = 19;
    public static final int RES_c3 = 0;
    public static final int RES_c5 = 8;
    public static final int RES_c6 = 23;
    public static final int RES_d0 = 20;
    public static final int RES_d1 = 0;
    public static final int RES_d3 = 1;
    public static final int RES_d5 = 9;
    public static final int RES_d6 = 24;
    public static final int RES_e1 = 1;
    public static final int RES_e2 = 0;
    public static final int RES_e3 = 2;
    public static final int RES_e6 = 25;
    public static final int RES_f1 = 2;
    public static final int RES_f2 = 1;
    public static final int RES_f6 = 26;
    public static final int RES_g2 = 2;
    public static final int RES_g3 = 1;
    public static final int RES_g6 = 27;
    public static final int RES_h1 = 0;
    public static final int RES_h3 = 2;
    public static final int RES_h6 = 28;
    public static final int RES_i1 = 1;
    public static final int RES_i3 = 3;
    public static final int RES_i6 = 29;
    public static final int RES_j0 = 0;
    public static final int RES_j1 = 2;
    public static final int RES_j3 = 4;
    public static final int RES_j6 = 30;
    public static final int RES_k0 = 1;
    public static final int RES_k1 = 3;
    public static final int RES_k3 = 6;
    public static final int RES_k6 = 31;
    /**
     * RES_l through RES_s step by one from 0 to 7, naming the first eight positions of the array
     * they are used with.
     */
    public static final int RES_l = 0;
    public static final int RES_l0 = 3;
    public static final int RES_l1 = 4;
    public static final int RES_l3 = 7;
    public static final int RES_l5 = 0;
    public static final int RES_l6 = 32;
    public static final int RES_m = 1;
    public static final int RES_m0 = 4;
    public static final int RES_m1 = 5;
    public static final int RES_m3 = 8;
    public static final int RES_m6 = 33;
    public static final int RES_n = 2;
    public static final int RES_n0 = 5;
    public static final int RES_n1 = 6;
    public static final int RES_n3 = 9;
    public static final int RES_n6 = 34;
    public static final int RES_o = 3;
    public static final int RES_o0 = 6;
    public static final int RES_o1 = 7;
    public static final int RES_o6 = 35;
    public static final int RES_p = 4;
    public static final int RES_p0 = 7;
    public static final int RES_p1 = 8;
    public static final int RES_p3 = 0;
    public static final int RES_p5 = 0;
    public static final int RES_p6 = 36;
    public static final int RES_q = 5;
    public static final int RES_q0 = 8;
    public static final int RES_q1 = 9;
    public static final int RES_q3 = 1;
    public static final int RES_q5 = 1;
    public static final int RES_q6 = 37;
    public static final int RES_r = 6;
    public static final int RES_r0 = 9;
    public static final int RES_r1 = 10;
    public static final int RES_r3 = 2;
    public static final int RES_r5 = 2;
    public static final int RES_r6 = 38;
    public static final int RES_s = 7;
    public static final int RES_s0 = 10;
    public static final int RES_s1 = 11;
    public static final int RES_s3 = 3;
    public static final int RES_s5 = 3;
    public static final int RES_s6 = 39;
    public static final int RES_t0 = 11;
    public static final int RES_t1 = 12;
    public static final int RES_t3 = 4;
    public static final int RES_t5 = 5;
    public static final int RES_t6 = 40;
    public static final int RES_u0 = 12;
    public static final int RES_u1 = 13;
    public static final int RES_u3 = 5;
    public static final int RES_u5 = 6;
    public static final int RES_u6 = 41;
    /**
     * RES_v, RES_w and RES_x hold 0, 1 and 2 and name the first three positions. An array paired
     * with them needs at least three entries; single-entry arrays such as IDS_b accept only RES_v.
     */
    public static final int RES_v = 0;
    public static final int RES_v0 = 13;
    public static final int RES_v1 = 14;
    public static final int RES_v3 = 6;
    public static final int RES_v5 = 7;
    public static final int RES_v6 = 42;
    public static final int RES_w = 1;
    public static final int RES_w0 = 14;
    public static final int RES_w1 = 15;
    public static final int RES_w3 = 7;
    public static final int RES_w5 = 8;
    public static final int RES_w6 = 43;
    public static final int RES_x = 2;
    public static final int RES_x0 = 15;
    public static final int RES_x1 = 16;
    public static final int RES_x3 = 8;
    public static final int RES_x4 = 0;
    public static final int RES_x5 = 9;
    public static final int RES_x6 = 44;
    public static final int RES_y0 = 16;
    public static final int RES_y1 = 17;
    public static final int RES_y3 = 9;
    public static final int RES_y5 = 10;
    public static final int RES_y6 = 45;
    public static final int RES_z0 = 17;
    public static final int RES_z1 = 18;
    public static final int RES_z5 = 12;
    public static final int RES_z6 = 46;

    /**
     * IDS_a has 29 entries (positions 0 to 28), all from the larger range, and they rise in order.
     * Because of that order, java.util.Arrays.binarySearch(IDS_a, 2130969054) returns 12, the same
     * result as a linear scan. The final modifier fixes only the array reference: an element
     * written through this field is seen by every other reader of IDS_a.
     */
    public static final int IDS_a[] = new int[] {
        2130968642, 2130968649, 2130968650, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968935, 2130968990, 2130968991, 2130969054, 2130969222, 2130969229, 2130969235, 2130969236, 2130969241, 2130969260, 2130969282, 2130969433, 2130969587, 2130969637, 2130969644, 2130969645, 2130969887, 2130969891, 2130970031, 2130970045};
    /**
     * A single-entry array, so position 0 is its only valid index. Its one value also opens
     * IDS_P1, IDS_u2 and IDS_q4, where it again sits at position 0.
     */
    public static final int IDS_b[] = new int[] {
        16842931};
    /**
     * Holds one id, which also appears at position 0 of IDS_g0 and at later positions of IDS_K1,
     * IDS_b7 and IDS_X6.
     */
    public static final int IDS_c[] = new int[] {
        16843071};
    /**
     * Zero-length array: any index throws, and a loop over it runs no times. A caller must check
     * the length before reading position 0.
     */
    public static final int IDS_d[] = new int[0];
    /**
     * Six entries, several shared with IDS_a at different positions. 2130968642 and 2130968649 sit
     * at 0 and 1 in both arrays. 2130969222 is at 3 here but at 13 in IDS_a, and 2130970045 is at
     * 5 here but at 28 in IDS_a. An IDS_a index cannot be reused for this array.
     */
    public static final int IDS_e[] = new int[] {
        2130968642, 2130968649, 2130968810, 2130969222, 2130969891, 2130970045};
    public static final int IDS_f[] = new int[] {
        2130969111, 2130969266};
    /**
     * Eight entries, one from the smaller range at position 0 followed by seven from the larger
     * range, matching the rising order of every array here.
     */
    public static final int IDS_g[] = new int[] {
        16842994, 2130968713, 2130968716, 2130969405, 2130969406, 2130969582, 2130969790, 2130969797};
    /**
     * Same six values in the same order as IDS_g5, but built as a separate array. IDS_h == IDS_g5
     * is false while Arrays.equals(IDS_h, IDS_g5) is true, and writing to one leaves the other
     * unchanged.
     */
    public static final int IDS_h[] = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int IDS_i[] = new int[] {
        16842960, 16843161};
    public static final int IDS_j[] = new int[] {
        16843161, 16843849, 16843850, 16843851};
    /**
     * Three smaller-range ids at positions 0 to 2, then five larger-range ids. 2130969054 lands at
     * position 3 here, compared with 12 in IDS_a and 0 in IDS_S1.
     */
    public static final int IDS_k[] = new int[] {
        16842964, 16843919, 16844096, 2130969054, 2130969112, 2130969395, 2130969396, 2130969877};
    public static final int IDS_t[] = new int[] {
        2130969868, 2130969869, 2130969873, 2130969874};
    public static final int IDS_u[] = new int[] {
        2130969389, 2130969390, 2130969391};
    /**
     * Another zero-length array, distinct from IDS_d although both are empty: IDS_y == IDS_d is
     * false. Reading any position throws.
     */
    public static final int IDS_y[] = new int[0];
    public static final int IDS_z[] = new int[] {
        16843033, 2130969858, 2130970029, 2130970030};
    public static final int IDS_A[] = new int[] {
        16843074, 2130970025, 2130970026, 2130970027};
    public static final int IDS_B[] = new int[] {
        16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int IDS_C[] = new int[] {
        16842804, 2130968636, 2130968637, 2130968638, 2130968639, 2130968640, 2130969035, 2130969036, 2130969037, 2130969038, 2130969040, 2130969041, 2130969042, 2130969043, 2130969058, 2130969152, 2130969190, 2130969199, 2130969309, 2130969398, 2130969944, 2130969999};
    /**
     * The largest array here, well over a hundred entries. The two smaller-range ids occupy
     * positions 0 and 1, and the larger range starts at position 2. It is one of the few arrays
     * long enough for the highest index values in this class, such as 66.
     */
    public static final int IDS_D[] = new int[] {
        16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968635, 2130968678, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968718, 2130968719, 2130968753, 2130968764, 2130968823, 2130968824, 2130968825, 2130968827, 2130968828, 2130968829, 2130968830, 2130968848, 2130968850, 2130968861, 2130968889, 2130968987, 2130968988, 2130968989, 2130968996, 2130969001, 2130969047, 2130969048, 2130969051, 2130969052, 2130969053, 2130969235, 2130969254, 2130969401, 2130969402, 2130969403, 2130969404, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969614, 2130969615, 2130969616, 2130969636, 2130969638, 2130969661, 2130969663, 2130969664, 2130969665, 2130969761, 2130969762, 2130969763, 2130969764, 2130969829, 2130969830, 2130969906, 2130969967, 2130969969, 2130969970, 2130969971, 2130969973, 2130969974, 2130969975, 2130969976, 2130969987, 2130969988, 2130970058, 2130970059, 2130970061, 2130970062, 2130970130, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154};
    public static final int IDS_E[] = new int[] {
        2130968643, 2130968653, 2130968654, 2130968656, 2130968657, 2130968658, 2130969237, 2130969238, 2130969500, 2130969595, 2130970128, 2130970129};
    public static final int IDS_F[] = new int[] {
        16843065, 2130969227, 2130969261, 2130969513, 2130969780, 2130969782, 2130970100, 2130970103, 2130970108};
    public static final int IDS_G[] = new int[] {
        2130968651, 2130969054, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969230, 2130969509, 2130969586, 2130969607, 2130969609, 2130969610, 2130969711};
    public static final int IDS_H[] = new int[] {
        16843072, 2130969276};
    /**
     * Twenty-two entries. Positions 13 to 19 hold, in the same order, the seven values of IDS_m2.
     * Position k of IDS_m2 therefore matches position k + 13 here; for example, 2130969607 is at 3
     * there and at 16 here.
     */
    public static final int IDS_I[] = new int[] {
        16843039, 16843040, 16843840, 2130968651, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130969205, 2130969452, 2130969453, 2130969454, 2130969607, 2130969609, 2130969610, 2130969613, 2130969768, 2130969776};
    public static final int IDS_e0[] = new int[] {
        2130968621};
    public static final int IDS_f0[] = new int[] {
        2130969660, 2130969779};
    public static final int IDS_g0[] = new int[] {
        16843071, 16843072, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728, 2130968880, 2130968881, 2130968883, 2130968884, 2130968886};
    public static final int IDS_h0[] = new int[] {
        16843016, 2130968750, 2130968751, 2130968752};
    public static final int IDS_i0[] = new int[] {
        16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968756, 2130968757, 2130968761, 2130968762, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130969068, 2130969228, 2130969242, 2130969246, 2130969713, 2130969768, 2130969776, 2130969787, 2130969989, 2130970004};
    public static final int IDS_X0[] = new int[] {
        2130968755, 2130968776, 2130968777, 2130968778, 2130969765, 2130969798, 2130969799};
    public static final int IDS_Y0[] = new int[] {
        2130969262, 2130969264, 2130969265};
    public static final int IDS_Z0[] = new int[] {
        2130968799, 2130968802};
    public static final int IDS_c1[] = new int[] {
        2130968800, 2130969483, 2130969766};
    public static final int IDS_g1[] = new int[] {
        2130968814, 2130968815, 2130968816, 2130968887, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969128, 2130969201, 2130969504, 2130969756, 2130969758, 2130969878, 2130970031, 2130970033, 2130970034, 2130970041, 2130970044, 2130970057};
    public static final int IDS_F1[] = new int[] {
        2130969319, 2130969320};
    public static final int IDS_I1[] = new int[] {
        16843173, 16843551, 16844359, 2130968622, 2130969305};
    public static final int IDS_J1[] = new int[] {
        16843015, 2130968710, 2130968720, 2130968721};
    /**
     * Shares a long run of larger-range ids with IDS_L1, IDS_N1 and IDS_s2, but 27 smaller-range
     * ids come first. As a result 2130968660 sits at position 29 here, at 25 in IDS_L1, at 31 in
     * IDS_N1 and at 9 in IDS_s2.
     */
    public static final int IDS_K1[] = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968660, 2130968661, 2130968662, 2130968749, 2130968869, 2130968870, 2130969034, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969218, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969393, 2130969576, 2130969577, 2130969622, 2130969629, 2130969634, 2130969655, 2130969656, 2130969657, 2130970112, 2130970114, 2130970116, 2130970136};
    /**
     * Has 25 smaller-range ids before the larger range begins at position 25. Although many later
     * values match IDS_K1, every shared value is shifted by the different prefix lengths, and the
     * arrays also contain values the other lacks. Indices for one array do not carry over to the
     * other.
     */
    public static final int IDS_L1[] = new int[] {
        16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968660, 2130968661, 2130968662, 2130968749, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968866, 2130968869, 2130968870, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969218, 2130969312, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969387, 2130969393};
    public static final int IDS_M1[] = new int[] {
        2130968872, 2130969633};
    /**
     * Has 29 smaller-range ids, two more than IDS_K1 because it also contains 16843189 and
     * 16843190. Later, it omits values such as 2130969339 and 2130969362 that IDS_K1 contains, so
     * the offset between the two arrays changes along their length and no single shift maps one
     * onto the other.
     */
    public static final int IDS_N1[] = new int[] {
        16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968625, 2130968626, 2130968660, 2130968661, 2130968662, 2130968749, 2130968865, 2130968869, 2130968870, 2130968948, 2130969034, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969218, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969393, 2130969576, 2130969577, 2130969622, 2130969629, 2130969634, 2130969657, 2130969866, 2130970114, 2130970116};
    public static final int IDS_O1[] = new int[] {
        2130969304, 2130969876};
    public static final int IDS_P1[] = new int[] {
        16842931, 2130969316, 2130969317, 2130969318, 2130969367, 2130969380, 2130969381};
    public static final int IDS_Q1[] = new int[] {
        2130968633, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968936, 2130968937, 2130968938, 2130969511};
    public static final int IDS_R1[] = new int[] {
        2130968631, 2130968632, 2130968659, 2130968822, 2130969039, 2130969204, 2130969828, 2130970010};
    /**
     * A one-entry array holding 2130969054, which is at position 0 here but at other positions in
     * IDS_a, IDS_k, IDS_G, IDS_T1 and several more arrays below.
     */
    public static final int IDS_S1[] = new int[] {
        2130969054};
    public static final int IDS_T1[] = new int[] {
        2130968813, 2130969054, 2130969122, 2130969228, 2130969787, 2130969791};
    public static final int IDS_U1[] = new int[] {
        2130968663, 2130968664};
    public static final int IDS_X1[] = new int[] {
        16842766, 2130968651, 2130968652, 2130968677, 2130969054, 2130969068, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969228, 2130969239, 2130969502, 2130969643, 2130969713, 2130969768, 2130969776, 2130969787, 2130970124};
    /**
     * Holds only 2130968663, which is also the first of IDS_U1's two entries, so position 0 gives
     * the same id in both arrays.
     */
    public static final int IDS_Y1[] = new int[] {
        2130968663};
    public static final int IDS_a2[] = new int[] {
        2130969293, 2130969399};
    public static final int IDS_b2[] = new int[] {
        2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197};
    public static final int IDS_c2[] = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969189, 2130969198, 2130969199, 2130969200, 2130970121};
    public static final int IDS_d2[] = new int[] {
        16843017, 16843264, 2130969202};
    public static final int IDS_h2[] = new int[] {
        16842755, 16842960, 16842961};
    public static final int IDS_i2[] = new int[] {
        16842755, 16842961};
    public static final int IDS_j2[] = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int IDS_k2[] = new int[] {
        16843173, 16844052};
    public static final int IDS_l2[] = new int[] {
        2130968624, 2130968674, 2130968697, 2130968888, 2130968925, 2130969255, 2130969256, 2130969257, 2130969258, 2130969605, 2130969715, 2130969716, 2130969722, 2130970138};
    /**
     * Seven larger-range ids that reappear, in order, at positions 13 to 19 of IDS_I. Changing one
     * array does not change the other.
     */
    public static final int IDS_m2[] = new int[] {
        2130969452, 2130969453, 2130969454, 2130969607, 2130969609, 2130969610, 2130969613};
    public static final int IDS_n2[] = new int[] {
        16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968928, 2130969203, 2130969576, 2130969578, 2130970112, 2130970114, 2130970116};
    /**
     * Twenty-one entries. The first sixteen are the same values, in the same order, as in IDS_q2.
     * They differ from position 16 on: here position 16 is 2130970140 and the run ends with
     * 2130970144, while IDS_q2 has 2130970139 at position 16 and ends with 2130970143.
     */
    public static final int IDS_o2[] = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968928, 2130969203, 2130969576, 2130969578, 2130970114, 2130970116, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144};
    public static final int IDS_p2[] = new int[] {
        2130968928, 2130969034, 2130969203, 2130969302, 2130969578, 2130969622, 2130969624, 2130969625, 2130969626, 2130969627, 2130969800, 2130970114};
    /**
     * Matches IDS_o2 for positions 0 to 15 and then shifts by one value. So position 17 here holds
     * what IDS_o2 holds at position 16, and index 20 reads different ids in the two arrays.
     */
    public static final int IDS_q2[] = new int[] {
        16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968928, 2130969203, 2130969576, 2130969578, 2130970114, 2130970116, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143};
    public static final int IDS_r2[] = new int[] {
        2130969203, 2130969578, 2130969579, 2130969580, 2130969597, 2130969599, 2130969600, 2130970118, 2130970119, 2130970120, 2130970133, 2130970134, 2130970135};
    /**
     * Starts with nine smaller-range ids, then a long run of larger-range ids shared with IDS_K1,
     * IDS_L1 and IDS_N1 at different positions. It is long enough for every index value in this
     * class up to 66.
     */
    public static final int IDS_s2[] = new int[] {
        16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968660, 2130968661, 2130968662, 2130968749, 2130968869, 2130968870, 2130969218, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969368, 2130969369, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969393, 2130969501, 2130969506, 2130969512, 2130969516};
    public static final int IDS_t2[] = new int[] {
        16842927, 16842948, 16843046, 16843047, 16843048, 2130968991, 2130968999, 2130969507, 2130969786};
    public static final int IDS_u2[] = new int[] {
        16842931, 16842996, 16842997, 16843137};
    public static final int IDS_v2[] = new int[] {
        2130969259, 2130969263};
    public static final int IDS_w2[] = new int[] {
        16843436, 16843437};
    public static final int IDS_x2[] = new int[] {
        2130968644, 2130968645, 2130968646, 2130968647};
    public static final int IDS_y2[] = new int[] {
        2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460};
    public static final int IDS_z2[] = new int[] {
        16843296, 16843916, 2130969793, 2130969794, 2130969795, 2130969796};
    public static final int IDS_G2[] = new int[] {
        16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968651, 2130968652, 2130968896, 2130969054, 2130969241, 2130969243, 2130969244, 2130969245, 2130969247, 2130969248, 2130969713, 2130969768, 2130969776, 2130969879, 2130969880, 2130970056};
    public static final int IDS_b3[] = new int[] {
        2130968754, 2130969765, 2130969799};
    public static final int IDS_f3[] = new int[] {
        16843277, 2130968939, 2130968940, 2130968941, 2130968942, 2130969594, 2130969662, 2130970155, 2130970156, 2130970157};
    public static final int IDS_o3[] = new int[] {
        16843191, 16843192, 16843193, 16843194, 2130969274, 2130969286, 2130969287, 2130969294, 2130969295, 2130969299};
    public static final int IDS_z3[] = new int[] {
        16843237, 2130968725, 2130968756, 2130968758, 2130968759, 2130968760, 2130968761, 2130969713, 2130969768, 2130969776, 2130969870, 2130969879, 2130969880};
    /**
     * Eleven entries. 2130968720 sits at position 5 and 2130970125 at position 10. The same two
     * values form the whole of IDS_N3 at positions 0 and 1, and 2130970125 alone fills IDS_k5.
     */
    public static final int IDS_A3[] = new int[] {
        16843015, 2130968710, 2130968712, 2130968714, 2130968715, 2130968720, 2130968748, 2130968763, 2130969073, 2130969079, 2130970125};
    public static final int IDS_L3[] = new int[] {
        2130969871, 2130969872};
    public static final int IDS_M3[] = new int[] {
        2130968992, 2130968997, 2130968998, 2130969000, 2130969310};
    /**
     * Two entries, so only positions 0 and 1 are valid. Reading index 2 throws even though IDS_A3
     * holds the same ids at positions 5 and 10.
     */
    public static final int IDS_N3[] = new int[] {
        2130968720, 2130970125};
    /**
     * The pair 2130969768 and 2130969776 also ends or sits near the end of many arrays: positions
     * 8 and 9 in IDS_T4, 7 and 8 in IDS_Q4, 20 and 21 in IDS_I. Here they are at positions 0 and
     * 1.
     */
    public static final int IDS_Q3[] = new int[] {
        2130969768, 2130969776};
    public static final int IDS_T3[] = new int[] {
        2130970013, 2130970014, 2130970015, 2130970104, 2130970105, 2130970106};
    /**
     * Differs from IDS_Y3 only at position 0. Positions 1 and 2 hold the same two ids in both
     * arrays, so index 1 or 2 reads the same value from either.
     */
    public static final int IDS_U3[] = new int[] {
        16843958, 16844159, 2130969398};
    /**
     * 2130969398 is at position 2 here and at position 19 in IDS_C, so an index chosen for IDS_C
     * cannot be reused for this three-entry array.
     */
    public static final int IDS_Y3[] = new int[] {
        16842804, 16844159, 2130969398};
    public static final int IDS_c4[] = new int[] {
        2130968801, 2130969303};
    public static final int IDS_d4[] = new int[] {
        2130969434, 2130969436, 2130969586, 2130969888, 2130970032};
    public static final int IDS_e4[] = new int[] {
        16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int IDS_f4[] = new int[] {
        16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968623, 2130968873, 2130969247, 2130969248, 2130969596, 2130969781, 2130970064};
    public static final int IDS_g4[] = new int[] {
        16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969642, 2130969881};
    public static final int IDS_h4[] = new int[] {
        2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535};
    public static final int IDS_i4[] = new int[] {
        2130968625, 2130968626, 2130969034, 2130969575, 2130969577, 2130969622, 2130969655, 2130969656, 2130969657, 2130970114};
    public static final int IDS_j4[] = new int[] {
        2130969598, 2130969601};
    public static final int IDS_k4[] = new int[] {
        2130968629, 2130968926, 2130969312, 2130969536, 2130969576, 2130969788};
    public static final int IDS_l4[] = new int[] {
        2130968943, 2130969313};
    public static final int IDS_m4[] = new int[] {
        2130969941, 2130969942, 2130969943};
    public static final int IDS_n4[] = new int[] {
        16843093, 16843097, 16843173, 2130969451, 2130969768};
    public static final int IDS_o4[] = new int[] {
        2130968651, 2130969054, 2130969272, 2130969273, 2130969278, 2130969279, 2130969283, 2130969284, 2130969285, 2130969297, 2130969298, 2130969299, 2130969308, 2130969508};
    public static final int IDS_p4[] = new int[] {
        2130969221, 2130969281, 2130969510, 2130969607, 2130969613};
    public static final int IDS_q4[] = new int[] {
        16842931, 16842964, 16842973, 16843039, 2130968680, 2130968997, 2130968998, 2130969045, 2130969054, 2130969221, 2130969273, 2130969275, 2130969277, 2130969278, 2130969279, 2130969280, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969296, 2130969299, 2130969300, 2130969508, 2130969768, 2130969776, 2130969882, 2130969883, 2130969884, 2130969885, 2130970065};
    public static final int IDS_r4[] = new int[] {
        2130968798, 2130969936};
    public static final int IDS_s4[] = new int[] {
        2130968634, 2130969031, 2130969032, 2130969033, 2130969397, 2130969497, 2130969505, 2130969581, 2130969592, 2130969603, 2130969714, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130970066, 2130970067, 2130970068};
    public static final int IDS_t4[] = new int[] {
        16843126, 16843465, 2130969604};
    public static final int IDS_u4[] = new int[] {
        2130969867};
    public static final int IDS_v4[] = new int[] {
        16842972, 16843551, 2130969355, 2130969576, 2130970136};
    public static final int IDS_w4[] = new int[] {
        2130969483};
    public static final int IDS_y4[] = new int[] {
        2130969514, 2130970127};
    public static final int IDS_z4[] = new int[] {
        2130969606, 2130969612};
    public static final int IDS_A4[] = new int[] {
        16842948, 16842987, 16842993, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969314, 2130969712, 2130969827, 2130969859};
    public static final int IDS_B4[] = new int[] {
        2130969267};
    public static final int IDS_C4[] = new int[] {
        2130968670};
    public static final int IDS_E4[] = new int[] {
        16842970, 16843039, 16843296, 16843364, 2130968803, 2130968864, 2130968944, 2130969206, 2130969249, 2130969311, 2130969658, 2130969659, 2130969759, 2130969760, 2130969886, 2130969895, 2130970137};
    public static final int IDS_F4[] = new int[] {
        2130968891, 2130968892, 2130968893, 2130968894, 2130968895, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901};
    /**
     * Eleven entries, ending with the 2130969879 and 2130969880 pair also found at the ends of
     * IDS_G2 and IDS_z3, each time at different positions.
     */
    public static final int IDS_Q4[] = new int[] {
        2130968880, 2130968881, 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130969768, 2130969776, 2130969879, 2130969880};
    public static final int IDS_R4[] = new int[] {
        16842766, 16842788, 16842927, 16843078, 16843486, 16843487, 2130969219, 2130969220, 2130969306, 2130969307, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130970011, 2130970012, 2130970016, 2130970017, 2130970018, 2130970022, 2130970023, 2130970024, 2130970028, 2130970100, 2130970101, 2130970102, 2130970107};
    public static final int IDS_S4[] = new int[] {
        2130969824, 2130969825, 2130969826};
    public static final int IDS_T4[] = new int[] {
        16843039, 2130968612, 2130968627, 2130968648, 2130968651, 2130968652, 2130969054, 2130969498, 2130969768, 2130969776};
    public static final int IDS_e5[] = new int[] {
        16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362, 2130969637, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969852};
    public static final int IDS_f5[] = new int[] {
        16842960, 2130968871};
    /**
     * Same contents as IDS_h but a separate array object, so identity checks between the two fail
     * while content comparison succeeds.
     */
    public static final int IDS_g5[] = new int[] {
        16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int IDS_h5[] = new int[] {
        16843161};
    public static final int IDS_i5[] = new int[] {
        2130968945};
    public static final int IDS_j5[] = new int[] {
        16843044, 16843045, 16843074, 2130969789, 2130969831, 2130969904, 2130969905, 2130969907, 2130970019, 2130970020, 2130970021, 2130970099, 2130970109, 2130970110};
    public static final int IDS_k5[] = new int[] {
        2130970125};
    public static final int IDS_m5[] = new int[] {
        16842754, 16842994, 16843087};
    public static final int IDS_n5[] = new int[] {
        2130969908, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969931, 2130969933, 2130969934, 2130969935};
    public static final int IDS_o5[] = new int[] {
        16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165, 2130969190, 2130969199, 2130969944, 2130969999, 2130970122};
    public static final int IDS_C5[] = new int[] {
        2130969994};
    /**
     * Exactly 67 entries, positions 0 to 66. The first seven are from the smaller range, and the
     * larger range begins at position 7. Index 66 reads its last entry, 2130969894, and any index
     * of 67 or more throws.
     */
    public static final int IDS_E5[] = new int[] {
        16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969080, 2130969081, 2130969113, 2130969223, 2130969224, 2130969225, 2130969226, 2130969231, 2130969232, 2130969233, 2130969234, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969630, 2130969631, 2130969632, 2130969639, 2130969640, 2130969641, 2130969768, 2130969776, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969892, 2130969893, 2130969894};
    public static final int IDS_S6[] = new int[] {
        16842804, 2130969066, 2130969067};
    public static final int IDS_W6[] = new int[] {
        16842927, 16843072, 2130968711, 2130968811, 2130968812, 2130968874, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130969433, 2130969435, 2130969499, 2130969508, 2130969584, 2130969585, 2130969637, 2130969887, 2130969889, 2130969890, 2130970031, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970042, 2130970043};
    /**
     * Eight entries, of which only the last, at position 7, comes from the larger range.
     */
    public static final int IDS_X6[] = new int[] {
        16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968651};
    public static final int IDS_Y6[] = new int[] {
        16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970112};
    public static final int IDS_Z6[] = new int[] {
        16842960, 2130968641, 2130968867, 2130968868, 2130969049, 2130969313, 2130969573, 2130969622, 2130969860, 2130970113, 2130970115};
    public static final int IDS_a7[] = new int[] {
        2130968871, 2130969706, 2130969707, 2130969708, 2130969709};
    /**
     * Thirty-one entries, with the smaller range filling positions 0 to 27 and the three
     * larger-range ids at 28 to 30. An index below 28 always reads a smaller-range id here.
     */
    public static final int IDS_b7[] = new int[] {
        16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432, 16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883, 16843884, 2130969608, 2130969611, 2130970009};
    public static final int IDS_c7[] = new int[] {
        16842964, 2130968651, 2130968652};
    public static final int IDS_d7[] = new int[] {
        16842948};
    /**
     * Three entries, all from the smaller range, so the valid positions are 0, 1 and 2. It shares
     * 16842960 and 16842994 with other arrays such as IDS_i and IDS_g.
     */
    public static final int IDS_e7[] = new int[] {
        16842960, 16842994, 16842995};

}
