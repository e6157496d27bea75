/*
 * A Visibility transition that scales appearing views up from the centre of an anchor view and
 * scales disappearing views down into it. Meanwhile a colored overlay drawable fades out on appear
 * and fades in on disappear. onAppear and onDisappear build the same animation with its ends
 * reversed. setColorRes and setDurationRes read their resources through the scene root; while no
 * color is set the wash is 0, which is fully transparent.
 */
package transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.drawable.ColorDrawable;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

/**
 * A view that comes or goes grows from, or shrinks into, the centre of an anchor view,
 * under a wash of the given color that fades as the view settles.
 */
public class ViewChangeTransition extends Visibility {

    private final ViewGroup sceneRoot;
    private final View anchor;
    private int color;

    public ViewChangeTransition(ViewGroup sceneRoot, View anchor) {
        this.sceneRoot = sceneRoot;
        this.anchor = anchor;
    }

    public ViewChangeTransition setColorRes(int colorRes) {
        color = sceneRoot.getResources().getColor(colorRes, sceneRoot.getContext().getTheme());
        return this;
    }

    public ViewChangeTransition setDurationRes(int integerRes) {
        setDuration(sceneRoot.getResources().getInteger(integerRes));
        return this;
    }

    @Override
    public Animator onAppear(ViewGroup root, View view, TransitionValues start, TransitionValues end) {
        return scaleFromAnchor(view, true);
    }

    @Override
    public Animator onDisappear(ViewGroup root, View view, TransitionValues start, TransitionValues end) {
        return scaleFromAnchor(view, false);
    }

    private Animator scaleFromAnchor(View view, boolean appear) {
        int[] anchorPos = new int[2];
        int[] viewPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        view.getLocationInWindow(viewPos);
        // The pivot is the anchor's centre in the view's own coordinates, so the scaling starts or
        // ends there. Example: an anchor at x 40 with width 20 and a view at x 10 give pivot 40 -
        // 10 + 10 = 40.
        view.setPivotX(anchorPos[0] - viewPos[0] + anchor.getWidth() / 2f);
        view.setPivotY(anchorPos[1] - viewPos[1] + anchor.getHeight() / 2f);
        float from = appear ? 0 : 1;
        float to = appear ? 1 : 0;
        Animator scale = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, from, to),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, from, to));
        ColorDrawable wash = new ColorDrawable(color);
        // Sized once from the view's current size, so the overlay covers the whole view.
        wash.setBounds(0, 0, view.getWidth(), view.getHeight());
        // On appear the alpha goes from 255 to 0, so the color clears as the view grows; on
        // disappear it goes the other way.
        ObjectAnimator fade = ObjectAnimator.ofInt(wash, "alpha", appear ? 255 : 0, appear ? 0 : 255);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scale, fade);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.getOverlay().add(wash);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.getOverlay().remove(wash);
                // Scale is reset at the end, so a view that shrank away is full size when it is
                // shown again.
                view.setScaleX(1);
                view.setScaleY(1);
            }
        });
        return set;
    }
}
