/*
 * Animates a view's outline as a clipped rounded rectangle so the view can be revealed or
 * concealed. The constructor installs its own outline provider and turns on clip-to-outline. The
 * animators drive the provider's RevealState through roundRectProperty, and RevealEvaluator
 * interpolates bounds, corner radius and alpha; empty bounds stand for the whole view.
 * RevealListener keeps one animation current and clears the bounds when a reveal ends, so the
 * outline covers the full view again.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;

import geometry.MathUtils;

public class CircularRevealHelper
{
	static void fillViewBounds(CircularRevealHelper helper, Rect rect){
		helper.setBoundsToView(rect);
	}
	enum RevealMode
	{
		Reveal,
		Conceal,
	}

	protected Animator currentAnimator;
	protected final Rect outlineBounds = new Rect();
	protected View view;
	protected RevealEvaluator evaluator;
	protected ViewOutlineProvider originalOutlineProvider;
	protected boolean originalClipToOutline;
	protected RevealOutlineProvider outlineProvider;

	static class RevealState
	{
		public final Rect bounds = new Rect();
		public float cornerRadius = 0;
		public float alpha=1;

		public RevealState(){}

		public RevealState(RevealState s)
		{
			bounds.set(s.bounds);
			cornerRadius = s.cornerRadius;
			alpha = s.alpha;
		}
	}

	class RevealEvaluator implements TypeEvaluator<RevealState> {

		/**
		 * One instance is reused on every evaluate call, so during an animation the provider's
		 * state is this same object, mutated each frame.
		 */
		protected final RevealState result = new RevealState();
		protected final Rect startBounds = new Rect();
		protected final Rect endBounds = new Rect();
		protected RectEvaluator rectEvaluator = new RectEvaluator(new Rect());
		protected FloatEvaluator floatEvaluator = new FloatEvaluator();


		@Override
		public RevealState evaluate(float fraction, RevealState valueStart, RevealState valueEnd) {

			startBounds.set(valueStart.bounds);
			if (startBounds.isEmpty()) fillViewBounds(CircularRevealHelper.this, startBounds);

			endBounds.set(valueEnd.bounds);
			if (endBounds.isEmpty()) fillViewBounds(CircularRevealHelper.this, endBounds);

			Rect evaluatedRect = rectEvaluator.evaluate(fraction, startBounds, endBounds);

			result.bounds.set(evaluatedRect);

			// Before interpolating, each end radius is rescaled by the interpolated rect's halfMin
			// over that end rect's halfMin. Example: an end radius of 20 on a rect with halfMin
			// 20, at an interpolated halfMin of 35, gives 20*35/20 = 35. A start radius of 0 stays
			// 0, so fraction 0.5 yields 17.5. At fraction 1 the ratio is 1 and the end radius is
			// reached exactly.
			float startRadius = MathUtils.halfMin(startBounds.width(), startBounds.height());
			float resultRadius = MathUtils.halfMin(evaluatedRect.width(),evaluatedRect.height());
			float finalRadius = MathUtils.halfMin(endBounds.width(), endBounds.height());

			// we release radius from absolute sizes - need to bring it back
			if(startRadius > 0.1f && resultRadius > 0.1f)
			{
				startRadius = valueStart.cornerRadius * resultRadius / startRadius;
				finalRadius = valueEnd.cornerRadius * resultRadius / finalRadius;

				result.cornerRadius = floatEvaluator.evaluate(fraction, startRadius, finalRadius);
			}
			else {
				// Near-zero start or interpolated sizes skip the rescaling, which would otherwise
				// divide by a tiny value.
				result.cornerRadius = floatEvaluator.evaluate(fraction, valueStart.cornerRadius, valueEnd.cornerRadius);
			}

			result.alpha = floatEvaluator.evaluate(fraction, valueStart.alpha, valueEnd.alpha);

			return result;
		}
	}

	class RevealListener extends AnimatorListenerAdapter
	{
		protected final RevealMode mode;

		protected RevealListener(RevealMode mode)
		{
			this.mode = mode;
		}

		@Override
		public void onAnimationEnd(Animator animator) {
			// An animator that ends after a newer one has started is ignored, so a cancelled
			// reveal cannot clear the state the newer animation is driving.
			if(currentAnimator == animator){
				currentAnimator = null;
				if(mode == RevealMode.Reveal){
					clearReveal();
				}
			}
		}

		@Override
		public void onAnimationStart(Animator animator) {
			// Cancelling the previous animator fires its end callback, which no longer matches
			// currentAnimator and so does nothing.
			Animator previous = currentAnimator;
			currentAnimator = animator;
			if(previous != null && previous.isStarted())
				previous.cancel();
		}
	}

	class RevealOutlineProvider extends ViewOutlineProvider
	{
		private RevealState state = new RevealState();

		public RevealState getState() {
			 return state;
		}

		/**
		 * Called every frame through roundRectProperty. Invalidation is skipped once another
		 * outline provider has replaced this one on the view.
		 */
		public void setState(RevealState state) {
			this.state = state;
			if(view.getOutlineProvider() == this) //if it has been replaced already we need to ignore it
				view.invalidateOutline();
		}

		@Override
		public void getOutline(View view, Outline outline) {

			// Only the view this helper was built for gets an outline.
			if (view != CircularRevealHelper.this.view) return;

			if(state.bounds.isEmpty()) {
				// The corner radius is truncated to an int here and below.
				outline.setRoundRect(0,0,view.getWidth(),view.getHeight(), (int) state.cornerRadius);
				outline.setAlpha(state.alpha);
			}
			else {
				outline.setRoundRect(state.bounds, (int) state.cornerRadius);
				outline.setAlpha(state.alpha);
			}
		}
	}

	private void setBoundsToView(Rect rect)
	{
		rect.set(0,0, view.getWidth(), view.getHeight());
	}

	public CircularRevealHelper(View view)
	{
		this.view = view;
		this.evaluator = new RevealEvaluator();
		this.outlineProvider = new RevealOutlineProvider();
		attachOutlineProvider(view);
	}

	/**
	 * Saves the view's own provider and clipping flag before replacing them.
	 */
	private void attachOutlineProvider(View view)
	{
		originalOutlineProvider = view.getOutlineProvider();
		originalClipToOutline = view.getClipToOutline();
		view.setClipToOutline(true);
		view.setOutlineProvider(outlineProvider);
	}

	/**
	 * Returns the same Rect instance on every call, overwritten with a copy of the current bounds;
	 * empty means the whole view.
	 */
	public Rect getRevealBounds(){
		outlineBounds.set(outlineProvider.getState().bounds);
		return outlineBounds;
	}

	public ObjectAnimator createRevealAnimator(){

		// Copied because the provider's state may be the evaluator's reused result object, which
		// changes while the animation runs.
		RevealState initialState = new RevealState(outlineProvider.getState());
		RevealState resultState = new RevealState();
		// empty will be adopted to fit size of view
		resultState.bounds.setEmpty();
		resultState.alpha=1;
		resultState.cornerRadius=0;
		ObjectAnimator animator = ObjectAnimator.ofObject(outlineProvider, roundRectProperty, evaluator, initialState, resultState);
		animator.addListener(new RevealListener(RevealMode.Reveal));
		return animator;
	}

	/**
	 * The target corner radius is halfMin of the target bounds. Nothing clears the state when the
	 * conceal ends, so the view stays clipped to those bounds.
	 */
	public ObjectAnimator createConcealAnimator(Rect bounds){

		RevealState initialState = new RevealState(outlineProvider.getState());
		RevealState resultState = new RevealState();
		resultState.bounds.set(bounds);
		resultState.alpha=1;
		resultState.cornerRadius= MathUtils.halfMin(bounds.width(), bounds.height());

		ObjectAnimator animator = ObjectAnimator.ofObject(outlineProvider, roundRectProperty, evaluator, initialState, resultState);
		animator.addListener(new RevealListener(RevealMode.Conceal));
		return animator;
	}

	/**
	 * Mutates the current state in place and reapplies it, keeping its radius and alpha while the
	 * empty bounds make the outline span the whole view.
	 */
	public void clearReveal()
	{
		RevealState state = outlineProvider.getState();
		state.bounds.setEmpty();
		outlineProvider.setState(state);
	}

	/**
	 * Lets ObjectAnimator read the start state from the provider and write each evaluated frame
	 * back to it.
	 */
	public static final Property<RevealOutlineProvider, RevealState> roundRectProperty =
			new Property<RevealOutlineProvider, RevealState>(RevealState.class, "roundRect") {
				@Override
				public RevealState get(RevealOutlineProvider provider) {
					return provider.getState();
				}

				@Override
				public void set(RevealOutlineProvider object, RevealState value) {
					object.setState(value);
				}
			};
}
