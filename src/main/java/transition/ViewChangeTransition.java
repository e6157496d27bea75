/*
 * A fade-in transition that adds a circular reveal, centred on the shared view, to each appearing
 * view and plays both together. setResourceId can set a color resource that is applied to the
 * target group's background when the animation is built.
 */
package transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.transition.Fade;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

/**
 * Brings in the next screen as a circle growing from the view that was tapped, over the color
 * given by setResourceId, while it fades in.
 */
public class ViewChangeTransition extends Fade {

    private final ViewGroup target;
    private final View sharedView;
    private int colorId;

    public ViewChangeTransition(ViewGroup target, View sharedView) {
        super(Fade.IN);
        this.target = target;
        this.sharedView = sharedView;
    }

    public ViewChangeTransition setResourceId(int colorId) {
        this.colorId = colorId;
        return this;
    }

    @Override
    public ViewChangeTransition setDuration(long duration) {
        super.setDuration(duration);
        return this;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        Animator fade = super.onAppear(sceneRoot, view, startValues, endValues);
        // A circular reveal needs an attached, laid-out view; without one only the fade runs.
        if (!view.isAttachedToWindow() || view.getWidth() == 0) return fade;

        // centre of the tapped view, relative to the appearing view
        int[] from = new int[2];
        int[] to = new int[2];
        sharedView.getLocationInWindow(from);
        view.getLocationInWindow(to);
        int cx = from[0] - to[0] + sharedView.getWidth() / 2;
        int cy = from[1] - to[1] + sharedView.getHeight() / 2;
        // The radius reaches the corner farthest from the centre. Example: width 100, height 200
        // and centre (30, 50) give hypot(70, 150) ≈ 165.5.
        float radius = (float) Math.hypot(Math.max(cx, view.getWidth() - cx), Math.max(cy, view.getHeight() - cy));

        // 0 means no color was set, so the background is left unchanged.
        if (colorId != 0) target.setBackgroundResource(colorId);
        Animator reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius);
        AnimatorSet set = new AnimatorSet();
        // super.onAppear may return null, in which case only the reveal plays.
        if (fade != null) set.playTogether(fade, reveal);
        else set.play(reveal);
        return set;
    }
}
