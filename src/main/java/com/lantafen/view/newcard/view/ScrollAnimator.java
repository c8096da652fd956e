/*
 * Frame-driven scroll animation. Each run computes an offset that decelerates from fromValue to
 * toValue over duration milliseconds and passes it to the callback. It reposts itself on the
 * list's next animation frame until the target is reached, then calls onAnimationEnd.
 */
package com.lantafen.view.newcard.view;

import android.support.v4.view.ViewCompat;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

final class ScrollAnimator implements Runnable {

	final CardListView listView;
	private boolean running;
	private long startTime;
	private int lastValue;
	private final int fromValue;
	private final int toValue;
	private final Interpolator interpolator;
	private long duration;
	private ScrollAnimationListener callback;

	public ScrollAnimator(CardListView listView, int fromValue, int toValue, final long duration, final ScrollAnimationListener listener) {
		this.listView = listView;
		running = true;
		startTime = -1;
		lastValue = -1;
		this.fromValue = fromValue;
		this.toValue = toValue;
		this.interpolator = new DecelerateInterpolator();
		this.duration = duration;
		this.callback = listener;

	}

	@Override
	public void run() {

		// The first frame only records the start time and emits no step.
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		} else {

			// A zero duration would divide by zero, so it becomes 1 ms and the next frame jumps
			// straight to the end.
			if (duration == 0) {
				duration = 1;
			}

			// Progress is kept in thousandths and clamped to 0..1000. Example: going from 800 to 0
			// over 200 ms, after 100 ms progress is 500, the decelerate curve gives 1-(0.5)^2 =
			// 0.75, and the value is 800-600 = 200.
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			int currentValue = fromValue - (int) Math.round((fromValue - toValue) * interpolator.getInterpolation(normalizedTime / 1000f));

			lastValue = currentValue;

			if (callback != null) {
				callback.onAnimationStep(lastValue);
			}
		}

		// Progress clamped at 1000 makes the value land exactly on toValue, which stops the loop.
		// If toValue is -1, the initial lastValue already matches and the animation ends on the
		// first frame. With a null listView, nothing is reposted and no end callback fires.
		if (running && toValue != lastValue) {
			if (listView != null) {
				ViewCompat.postOnAnimation(listView, this);
			}
		} else {
			if (callback != null) {
				callback.onAnimationEnd();
			}
		}
	}
}
