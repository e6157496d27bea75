/*
 * Static colour helpers for packed ARGB ints: resolving a resource colour, changing alpha and
 * blending channel by channel.
 */
package app.util.style;

import android.content.Context;
import android.graphics.Color;

import androidx.appcompat.content.res.AppCompatResources;

public class ColorUtils {

    public static int withAlpha(int color, float alpha) {
        // Scales the existing alpha, for example 0x80FF0000 with 0.5 gives alpha round(128 × 0.5)
        // = 64, so 0x40FF0000.
        return (color & 0x00FFFFFF) | (Math.round(Color.alpha(color) * alpha) << 24);
    }

    /**
     * Replaces the alpha, clamped to 0..255, so 300 becomes 255; note the argument order is
     * reversed from the float overload.
     */
    public static int withAlpha(int alpha, int color) {
        return (color & 0x00FFFFFF) | (clampAlpha(alpha) << 24);
    }

    public static int clampAlpha(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }

    public static int resolveDefaultColor(Context context, int colorRes) {
        return AppCompatResources.getColorStateList(context, colorRes).getDefaultColor();
    }

    /**
     * Fractions run evenly from 0 to 1, so count 3 gives 0, 0.5, 1; count 1 gives just `start`,
     * and count 0 gives an empty array.
     */
    public static int[] interpolateColors(int start, int end, int count) {
        final int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            colors[i] = blend(start, end, count == 1 ? 0 : i / (float) (count - 1));
        }
        return colors;
    }

    public static int blend(int origin, int dest, float f) {
        if (origin == dest) {
            return dest;
        }
        if (f == 0) {
            return origin;
        }
        if (f == 1) {
            return dest;
        }

        final int a = lerpChannel(Color.alpha(origin), Color.alpha(dest), f);
        final int r = lerpChannel(Color.red(origin), Color.red(dest), f);
        final int g = lerpChannel(Color.green(origin), Color.green(dest), f);
        final int b = lerpChannel(Color.blue(origin), Color.blue(dest), f);
        return Color.argb(a, r, g, b);
    }
    private static int lerpChannel(int origin, int dest, float f) {
        // Rounds the interpolated channel, so 0 to 255 at 0.5 gives round(127.5) = 128.
        return  Math.round(origin + (dest - origin) * f);
    }
}
