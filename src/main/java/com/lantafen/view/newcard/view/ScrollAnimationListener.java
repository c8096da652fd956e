/*
 * Callbacks for ScrollAnimator: onAnimationStep receives each interpolated offset, and
 * onAnimationEnd fires once at the finish.
 */
package com.lantafen.view.newcard.view;

interface ScrollAnimationListener {

	void onAnimationEnd();

	void onAnimationStep(int value);

}
