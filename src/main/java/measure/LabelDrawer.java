/*
 * Turns the controller's measured lengths and sizes into text labels and draws them. Each label is
 * formatted in the current unit into one of two reused text builders, anchored at the item's
 * bounds position and drawn at once, so the builder can then be overwritten for the next item. Two
 * fixed label boxes are measured once at construction from sample values, for callers that need to
 * know how large a label will be.
 */
package measure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import java.util.List;

import text.format.DimensionFormatter;
import ui.label.TextLabel;
import app.ui.units.DensityHelper;
import geometry.BoxBounds;
import text.Alignment;
import app.layout3.PathProjector;

/**
 * Draws the dimension text for the layout held by the controller: one renderer for "second" items
 * (end size and end gap labels), one for "first" items (start size and start gap labels).
 */
public class LabelDrawer {
    private final LayoutController controller;
    private final TextLabel secondRenderer;
    private final TextLabel firstRenderer;
    private final BoxBounds sizeLabelBounds;
    private final BoxBounds distanceLabelBounds;
    private final DimensionFormatter formatter;
    /**
     * Shared buffers: primaryText holds length labels and secondaryText holds size labels. Every
     * formatter call rewrites them, so each label must be drawn before the next item is formatted.
     */
    private final SpannableStringBuilder primaryText = new SpannableStringBuilder();
    private final SpannableStringBuilder secondaryText = new SpannableStringBuilder();
    private final LabelStyle labelConfig;
    /**
     * Unit used by all later draws. setUnit only stores it, and the pixel default applies until it
     * is called.
     */
    private DensityHelper.DimensionUnit unit = DensityHelper.DimensionUnit.px;

    public LabelDrawer(final Context context, LayoutController controller, LabelStyle labelConfig) {
        this.controller = controller;
        this.labelConfig = labelConfig;
        this.formatter = new DimensionFormatter(context);
        // The two styles differ only in background paint: firstBackgroundPaint here,
        // secondBackgroundPaint for the second renderer.
        this.firstRenderer = new TextLabel(context, new TextLabel.TextStyle(){{
                textPaint = labelConfig.textPaint;
    backgroundPaint = labelConfig.firstBackgroundPaint;
    cornerRadius = labelConfig.cornerRadius;
    paddingX = labelConfig.paddingX;
    paddingY = labelConfig.paddingY;
    maxWidth = labelConfig.maxWidth;
}
});
        this.secondRenderer = new TextLabel(context,new TextLabel.TextStyle(){{
                textPaint = labelConfig.textPaint;
    backgroundPaint = labelConfig.secondBackgroundPaint;
    cornerRadius = labelConfig.cornerRadius;
    paddingX = labelConfig.paddingX;
    paddingY = labelConfig.paddingY;
    maxWidth = labelConfig.maxWidth;
}
});
        // Measures a sample 1000 by 1000 px size with the label paint, so every size label shares
        // this one fixed box instead of being measured per value. The distance box below does the
        // same with a sample length of 1000 px.
        this.sizeLabelBounds = new BoxBounds(PathProjector.measure(
                formatter.formatSpannedSize(1000.0f, 1000.0f, DensityHelper.DimensionUnit.px, -1, secondaryText),
                labelConfig.textPaint));
        this.distanceLabelBounds = new BoxBounds(PathProjector.measure(
                formatter.formatSpanned(1000.0f, DensityHelper.DimensionUnit.px, -1, primaryText),
                labelConfig.textPaint));
    }

    /**
     * Every item in the list goes through the same renderer, so its text and offset are replaced
     * before each draw.
     */
    private void drawItems(Canvas canvas, List<? extends LengthItem> items, TextLabel target) {
        for (LengthItem length : items) {
            target.setText(formatter.formatSpanned(length.getLength(), unit, labelConfig.textColor, primaryText));
            target.setOffsetFrom(length.getBounds().getPosition(), Alignment.DEFAULT);
            target.draw(canvas);
        }
    }

    private void drawItem(Canvas canvas, ExtentItem size, TextLabel renderer) {
        // The controller returns null for a side whose box is not set, and then no size label is
        // drawn for it.
        if (size == null) {
            return;
        }
        renderer.setText(formatter.formatSpannedSize(size.getWidth(), size.getHeight(), unit, labelConfig.textColor, secondaryText));
        renderer.setOffsetFrom(size.getBounds().getPosition(), Alignment.DEFAULT);
        renderer.draw(canvas);
    }

    // ---------------- PUBLIC ----------------

    public void draw(Canvas canvas) {
        // Second items are drawn first, so the first items' labels end up on top where they
        // overlap.
        drawItem(canvas, controller.getEndSizeLabel(), secondRenderer);
        drawItems(canvas, controller.getEndGapLabels(), secondRenderer);
        drawItem(canvas, controller.getStartSizeLabel(), firstRenderer);
        drawItems(canvas, controller.getStartGapLabels(), firstRenderer);
    }

    public BoxBounds getDistanceLabelBounds() {
        return distanceLabelBounds;
    }

    public BoxBounds getSizeLabelBounds() {
        return sizeLabelBounds;
    }

    public void setUnit(DensityHelper.DimensionUnit value) {
        unit = value;
    }

    public static class LabelStyle {
        public int textColor;
        public float paddingX;
        public float paddingY;
        public TextPaint textPaint;
        public float cornerRadius;
        public Paint firstBackgroundPaint;
        public Paint secondBackgroundPaint;
        /**
         * Defaults to 0, so the labels do not wrap.
         */
        public int maxWidth = 0;
    }
}
