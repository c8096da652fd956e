/*
 * Quintic ease-out: t of 0.5 maps to 0.96875, while 0 stays 0 and 1 stays 1.
 */
package com.lantafen;

import android.view.animation.Interpolator;

final class EaseOutInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}

}
