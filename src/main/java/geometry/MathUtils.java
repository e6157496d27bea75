/*
 * Scalar helpers for halving the smaller of two ints, clamping to a range, and comparing floats
 * within an absolute tolerance.
 */
package geometry;

public class MathUtils {

    public static float halfMin(int stop0, int stop1) {
        // The int minimum is divided as a float, so halfMin(5,8) gives 2.5, not 2.
        return Math.min(stop0, stop1) / 2.0f;
    }

    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        } else if (value > max) {
            return max;
        }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static boolean nearlyEqual(float f1, float f2) {
        return nearlyEqualWithin(f1,f2,1e-6f);
    }

    public static boolean nearlyEqualWithin(float f1, float f2, float allowedDiff) {
        // A difference exactly equal to allowedDiff counts as equal. NaN on either side gives
        // false.
        return Math.abs(f1-f2) - allowedDiff <= 0f;
    }

}
