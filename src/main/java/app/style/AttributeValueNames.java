/*
 * Provides lookup tables from a stored attribute value to its layout name, each built once by
 * names() and unmodifiable afterwards.
 */
package app.style;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The names that layout files give to the values of the framework's enum and flag attributes,
 * keyed by the stored value, so a resolved attribute reads as it was written.
 */
final class AttributeValueNames {

    static final Map<Integer, String> TYPEFACE = names(0, "normal", 1, "sans", 2, "serif", 3, "monospace");

    /**
     * 3 is the union of the bold and italic flags, so its name joins both with a bar.
     */
    static final Map<Integer, String> TEXT_STYLE = names(0, "normal", 1, "bold", 2, "italic", 3, "bold|italic");

    static final Map<Integer, String> TEXT_ALIGNMENT = names(0, "inherit", 1, "gravity", 2, "textStart",
            3, "textEnd", 4, "center", 5, "viewStart", 6, "viewEnd");

    /**
     * Lookup takes the whole stored value, class and variation or flags together, so 0x81 gives
     * textPassword; a combination not listed, such as textCapWords with textMultiLine, is absent
     * and get returns null.
     */
    static final Map<Integer, String> INPUT_TYPE = names(0, "none", 0x1, "text", 0x1001, "textCapCharacters",
            0x2001, "textCapWords", 0x4001, "textCapSentences", 0x8001, "textAutoCorrect",
            0x20001, "textMultiLine", 0x11, "textUri", 0x21, "textEmailAddress", 0x41, "textShortMessage",
            0x51, "textLongMessage", 0x61, "textPersonName", 0x71, "textPostalAddress",
            0x81, "textPassword", 0x91, "textVisiblePassword", 0xa1, "textWebEditText", 0xb1, "textFilter",
            0xc1, "textPhonetic", 0xd1, "textWebEmailAddress", 0xe1, "textWebPassword",
            0x2, "number", 0x1002, "numberSigned", 0x2002, "numberDecimal", 0x12, "numberPassword",
            0x3, "phone", 0x4, "datetime", 0x14, "date", 0x24, "time");

    static final Map<Integer, String> ELLIPSIZE = names(0, "none", 1, "start", 2, "middle", 3, "end", 4, "marquee");

    private AttributeValueNames() {
    }

    /**
     * Reads the arguments as value, name pairs; an odd count fails on the missing name, and a
     * repeated value keeps its last name.
     */
    private static Map<Integer, String> names(Object... valuesAndNames) {
        Map<Integer, String> map = new HashMap<>();
        for (int i = 0; i < valuesAndNames.length; i += 2) {
            map.put((Integer) valuesAndNames[i], (String) valuesAndNames[i + 1]);
        }
        return Collections.unmodifiableMap(map);
    }
}
