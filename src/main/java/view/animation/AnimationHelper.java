/*
 * Runs short show and hide animations on Views, using property animators and circular reveals,
 * each with an optional end action. Hide animations leave the view INVISIBLE with alpha and scale
 * reset to defaults. Show animations first make a hidden view VISIBLE from a faded or shrunk
 * state, so the pairs can be used back to back. The slide and pulse variants fade out, run the end
 * action while hidden, then animate back.
 */
package view.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewAnimationUtils;

import geometry.RectMath;
import geometry.VectorMath;

public class AnimationHelper
{
	/**
	 * With width 500, size is -100: the view fades while moving to -100, then slideBackFromLeft
	 * places it at +100 and eases it to 0, so it re-enters from the opposite side. A view that is
	 * not visible gets duration 0, applying the change at once.
	 */
	public static void fadeOutSlideLeft(View view, Runnable endAction)
	{
		float size = -view.getWidth() / 5f;
		view.animate()
				.setDuration(view.getVisibility() == View.VISIBLE ? 100 : 0)
				.alpha(0)
				.translationX(size)
				.withEndAction(() -> slideBackFromLeft(endAction, view, size));
	}


	public static void fadeOutSlideRight(View view, Runnable endAction)
	{
		float size = view.getWidth() / 5f;
		view.animate()
				.setDuration(view.getVisibility() == View.VISIBLE ? 100 : 0)
				.alpha(0)
				.translationX(size)
				.withEndAction(() -> slideBackFromRight(endAction, view, size));
	}


	public static void scaleFade(Direction direction, View view, Runnable endAction)
	{
		switch (direction)
		{
			case In:
				scaleFadeIn(view, endAction);
				break;
			case Out:
				scaleFadeOut(view, endAction);
				break;
			default:
				throw new Error();
		}
	}


	public static void scaleFadeIn(View view, Runnable endAction)
	{
		view.animate()
				.withStartAction(() -> prepareScaleFadeIn(view))
				.setDuration(200)
				.alpha(1f)
				.scaleX(1f)
				.scaleY(1f)
				.withEndAction(() -> runEndAction(endAction));
	}


	public static void scaleFadeOut(View view, Runnable endAction)
	{
		view.animate()
				.setDuration(200)
				.alpha(0f)
				.scaleX(.5f)
				.scaleY(.5f)
				.withEndAction(() -> finishScaleFadeOut(view, endAction));
	}


	/**
	 * In starts at circleRadius and grows to maxRadius; Out runs the reverse. For In, the view is
	 * made visible before start. For Out, it is made invisible on end so it does not show at full
	 * size once the clipping animator finishes.
	 */
	private static Animator circularReveal(Direction direction, View view, Point anchor, float circleRadius, float maxRadius, Runnable endAction)
	{
		float startRadius = direction == Direction.In ? circleRadius : maxRadius;
		float endRadius = direction == Direction.In ? maxRadius : circleRadius;

		Animator animation = ViewAnimationUtils.createCircularReveal(view, anchor.x, anchor.y, startRadius, endRadius)
				.setDuration(600);

		animation.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				if (direction == Direction.Out)
				{
					view.setVisibility(View.INVISIBLE);
				}

				if (endAction != null)
				{
					endAction.run();
				}
			}
		});

		if (direction == Direction.In)
		{
			view.setVisibility(View.VISIBLE);
		}

		animation.start();

		return animation;
	}


	public static Animator reveal(Direction direction, View view, Point anchor, float circleRadius, Runnable endAction)
	{
		float maxRadius = maxRevealRadius(view, anchor);

		return circularReveal(direction, view, anchor, circleRadius, maxRadius, endAction);
	}


	public static void finishAnimator(Animator animator)
	{
		if (animator != null)
		{
			animator.end();
		}
	}


	public static void fade(Direction direction, View view, Runnable endAction)
	{
		switch (direction)
		{
			case In:
				AnimationHelper.fadeIn(view, endAction);
				break;
			case Out:
				AnimationHelper.fadeOut(view, endAction);
				break;
			default:
				throw new Error();
		}
	}


	public static void fadeIn(View view, Runnable endAction)
	{
		view.animate()
				.withStartAction(() -> prepareFadeIn(view))
				.setDuration(200)
				.alpha(1)
				.withEndAction(() -> runIfPresent(endAction));
	}


	public static void fadeOut(View view, Runnable endAction)
	{
		view.animate()
				.setDuration(200)
				.alpha(0)
				.withEndAction(() -> finishFadeOut(view, endAction));
	}


	public static void pulseFade(View view, Runnable endAction)
	{
		view.animate()
				.setDuration(view.getVisibility() == View.VISIBLE ? 100 : 0)
				.alpha(0)
				.withEndAction(() -> restoreAfterPulse(endAction, view));
	}


	/**
	 * The hit rect is in parent coordinates; offsetting by left and top moves it into the view's
	 * own coordinates, where the reveal centre is given.
	 */
	private static float maxRevealRadius(View view, Point anchor)
	{
		Rect hitRect = new Rect();

		view.getHitRect(hitRect);

		hitRect.offset(-view.getLeft(), -view.getTop());

		return VectorMath.maxDistance(anchor, RectMath.toCorners(hitRect));
	}


	private static void prepareFadeIn(View view)
	{
		// Only a hidden view is reset to alpha 0; a view already visible fades from its current
		// alpha.
		if (view.getVisibility() != View.VISIBLE)
		{
			view.setAlpha(0);
			view.setVisibility(View.VISIBLE);
		}
	}


	private static void runIfPresent(Runnable endAction)
	{
		if (endAction != null)
		{
			endAction.run();
		}
	}


	private static void finishFadeOut(View view, Runnable endAction)
	{
		// Alpha goes back to 1 after hiding, so later making the view VISIBLE shows it opaque
		// without another fade.
		view.setAlpha(1);
		view.setVisibility(View.INVISIBLE);

		if (endAction != null)
		{
			endAction.run();
		}
	}


	/**
	 * The end action runs while the view is fully transparent, then the view fades back in over
	 * 100 ms.
	 */
	private static void restoreAfterPulse(Runnable endAction, View view)
	{
		if (endAction != null)
		{
			endAction.run();
		}

		view.animate()
				.setDuration(100)
				.alpha(1f);
	}


	private static void slideBackFromLeft(Runnable endAction, View view, float size)
	{
		if (endAction != null)
		{
			endAction.run();
		}

		view.setTranslationX(-size);

		view.animate()
				.setDuration(100)
				.alpha(1f)
				.translationX(0);
	}


	private static void slideBackFromRight(Runnable endAction, View view, float size)
	{
		if (endAction != null)
		{
			endAction.run();
		}

		// size is positive here, so the view restarts from the left before easing back to 0.
		view.setTranslationX(-size);

		view.animate()
				.setDuration(100)
				.alpha(1f)
				.translationX(0);
	}


	private static void prepareScaleFadeIn(View view)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			view.setAlpha(0);
			view.setScaleX(.5f);
			view.setScaleY(.5f);
			view.setVisibility(View.VISIBLE);
		}
	}


	private static void runEndAction(Runnable endAction)
	{
		if (endAction != null)
		{
			endAction.run();
		}
	}


	private static void finishScaleFadeOut(View view, Runnable endAction)
	{
		view.setAlpha(1);
		view.setScaleX(1);
		view.setScaleY(1);
		view.setVisibility(View.INVISIBLE);

		if (endAction != null)
		{
			endAction.run();
		}
	}
}
