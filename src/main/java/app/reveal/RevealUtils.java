package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.support.design.circularreveal.CircularRevealWidget;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Static helpers for circular reveal animations.
 */
public final class RevealUtils {

	/*
	 * Creates an animator that moves the widget's {@link CircularRevealWidget.RevealInfo} to the given
	 * circle. On API 21 and above a native circular reveal, starting from the widget's current
	 * radius, is played together with it.
	 */
	public static Animator createCircularRevealAnimator(
			CircularRevealWidget widget,
			float centerX,
			float centerY,
			float endRadius) {

		// With a single value, ObjectAnimator treats it as the end and reads the start from the
		// property when the animation starts.
		final ObjectAnimator objectAnimator = ObjectAnimator.ofObject(
				widget,
				CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
				CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
				new CircularRevealWidget.RevealInfo[]{new CircularRevealWidget.RevealInfo(centerX, centerY, endRadius)});

		// ViewAnimationUtils.createCircularReveal exists only from API 21.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			CircularRevealWidget.RevealInfo revealInfo = widget.getRevealInfo();

			// The native reveal needs a start radius, so a missing reveal info is rejected here.
			if (revealInfo == null) {
				throw new IllegalStateException(
						"Caller must set a non-null RevealInfo before calling this.");
			}
			final float startRadius = revealInfo.radius;
			// The centre is truncated to whole pixels, so 10.7 becomes 10, while the object
			// animator keeps the float.
			Animator revealAnimator =
					ViewAnimationUtils.createCircularReveal(
							(View) widget,
							(int) centerX,
							(int) centerY,
							startRadius,
							endRadius);
			// Both animators run together, so the reveal info stays in step with the platform
			// clip.
			AnimatorSet set = new AnimatorSet();
			set.playTogether(objectAnimator, revealAnimator);
			return set;
		} else {
			return objectAnimator;
		}
	}

	/** Creates an animator listener that tells the widget when the animation starts and ends. */
	public static Animator.AnimatorListener createRevealListener(final CircularRevealWidget widget) {
		return new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				widget.destroyCircularRevealCache();
			}

			@Override
			public void onAnimationStart(Animator animation) {
				widget.buildCircularRevealCache();
			}
		};
	}
}
