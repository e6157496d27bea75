/*
 * Factory methods that build CropInfo values for common crop sources and return null when given
 * null. Crops of windows and content nodes get fixed crop labels with "Crop" as the fallback,
 * while a crop of a source node uses the node's own label.
 */
package app.crop2;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.Display;

import app.accessibility.tree.AccessibilityNode;
import app.accessibility.tree.NodeLabel;
import app.layout2.LayoutFrameSource;

public class CropInfos {
    public static CropInfo ofWindow(AccessibilityNode window) {
        if (window != null) {
            return new CropInfo(window, NodeLabel.of("Window"), null);
        }
        return null;
    }

    public static CropInfo ofContent(AccessibilityNode root) {
        if (root != null) {
            return new CropInfo(root, NodeLabel.of("Content"), null);
        }
        return null;
    }

    /**
     * Covers the whole physical display from the real size. Since no node exists, the active label
     * is the second one, and both are "Display".
     */
    public static CropInfo ofDisplay(Display display) {
        if (display == null) {
            return null;
        }
        Point point = new Point();
        display.getRealSize(point);
        RectF rectF = new RectF(0.0f, 0.0f, point.x, point.y);
        NodeLabel label = NodeLabel.of("Display");
        return new CropInfo(rectF, label, label);
    }

    public static CropInfo ofSource(AccessibilityNode source) {
        if (source != null) {
            return new CropInfo(source, null, null);
        }
        return null;
    }

    /**
     * Returns an independent CropInfo that copies the crop's rectangle and labels.
     */
    public static CropInfo copyOf(LayoutFrameSource crop) {
        if (crop != null) {
            return new CropInfo(crop);
        }
        return null;
    }
}
