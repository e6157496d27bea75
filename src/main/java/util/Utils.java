package util;

import functions.PairFunction;

/**
 * Comparison and argument check helpers.
 */
public final class Utils {

    static final PairFunction<Object, Object> IDENTITY = new NoOpFunction();

    /** Compares two ints. */
    public static int compareInts(int x, int y) {
        // Uses comparisons, not subtraction, so extreme values such as MIN_VALUE and 1 cannot
        // overflow.
        return (x < y) ? -1 : ((x > y) ? 1 : 0);
    }

    /** Compares two longs. */
    public static int compareLongs(long x, long y) {
        return (x < y) ? -1 : ((x > y) ? 1 : 0);
    }

    /** Checks if two objects are equal with regard to null. */
    public static boolean equalsNullable(Object a, Object b) {
        // Two nulls are equal; a null and a non-null are not.
        return (a == b) || (a != null && a.equals(b));
    }

    /** Throws {@code NullPointerException} if obj is null. */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /** Verifies that value is greater than 0. Error message should be n > 0.*/
    public static int requirePositive(int number, String variableName) {
        // Zero is rejected as well as negatives; a count of 0 for "size" gives "size > 0 required
        // but it was 0".
        if (number <= 0) {
            throw new IllegalArgumentException(variableName + " > 0 required but it was " + number);
        }
        return number;
    }

    static final class NoOpFunction implements PairFunction<Object, Object> {
    }
}
