/*
 * Colors accessibility nodes by tree depth, using a palette that ColorUtils.interpolateColors
 * builds with a count of 15 between the theme's primary and accent colors. A negative depth maps
 * to the first entry and a depth past the end maps to the last, so all deeper levels share the
 * final color.
 */
package app.ui.selection;

import android.content.Context;

import com.jw.devassist.R;

import paint.ColorProvider;

import androidx.appcompat.content.res.AppCompatResources;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeDepths;

import app.util.style.ColorUtils;

public class DepthColorProvider implements ColorProvider<AccessibilityNode> {
    private final int[] colors;

    public DepthColorProvider(Context context) {
        final int start = AppCompatResources.getColorStateList(context, R.color.theme_primary).getDefaultColor();
        final int end = AppCompatResources.getColorStateList(context, R.color.theme_accent).getDefaultColor();

        this.colors = ColorUtils.interpolateColors(start, end, 15);
    }

    @Override
    public Integer colorFor(final AccessibilityNode n) {
        final int depth = NodeDepths.getDepth(n);
        if (depth < 0) {
            return this.colors[0];
        } else if (depth >= this.colors.length) {
            return this.colors[this.colors.length - 1];
        }
        return this.colors[depth];
    }
}
