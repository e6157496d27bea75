/*
 * Republishes the generated R.styleable attribute arrays of the app's custom views under one
 * class, some renamed. Each field refers to the same array object as R, so its elements must not
 * be changed.
 */
package app.styleables;

import com.jw.devassist.R;

/**
 * The attribute arrays of the app's custom views; each index read by a view follows the order of
 * its declare-styleable in res/values/attrs_session.xml.
 */
public final class StyleableIds {
    public static final int[] AttributePropertyView = R.styleable.AttributePropertyView;
    public static final int[] ElementPathView = R.styleable.ElementPathView;
    public static final int[] LayoutFrameView = R.styleable.LayoutFrameView;
    /**
     * Exposes R.styleable.PropertyView under a lower-case name, as statusBarLayout and the toolbox
     * fields also do.
     */
    public static final int[] propertyViewAttrs = R.styleable.PropertyView;
    public static final int[] ReloadingButtonLayout = R.styleable.ReloadingButtonLayout;
    public static final int[] ResourceExpandableHeaderView = R.styleable.ResourceExpandableHeaderView;
    public static final int[] ResourceView = R.styleable.ResourceView;
    public static final int[] statusBarLayout = R.styleable.StatusBarLayout;
    public static final int[] toolboxLayoutAttrs = R.styleable.ToolboxLayout;
    public static final int[] toolboxLayoutParams = R.styleable.ToolboxContainerLayout_Layout;

    private StyleableIds() {
    }
}
