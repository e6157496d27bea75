/*
 * Two ViewPager page transformers driven by each page's offset, where 0 is centered and 1 or -1 is
 * one page away. Fade sets alpha to 1 - |position|: at 0.5 alpha is 0.5. Zoom adds a scale of 1 -
 * 0.2·|position|: at 0.5 scale is 0.9.
 */
package app.toast;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageTransformers {
    private static void applyFade(View view, float position) {
        view.setAlpha(1 - Math.abs(position));
    }

    public static final ViewPager.PageTransformer fadeTransformer = PageTransformers::applyFade;

    private static void applyZoom(View view, float position) {
        final float scale = 1 - .2f * Math.abs(position);
        view.setScaleX(scale);
        view.setScaleY(scale);

        view.setAlpha(1 - Math.abs(position));
    }

    public static final ViewPager.PageTransformer zoomTransformer = PageTransformers::applyZoom;
}
