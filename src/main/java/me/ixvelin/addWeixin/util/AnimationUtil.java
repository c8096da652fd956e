/*
 * Builds the short slide and fade animations: a 300 ms vertical move and a 200 ms alpha change.
 */
package me.ixvelin.addWeixin.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {
	
  public static TranslateAnimation createTranslateAnimation(int height, int direction)
  {
    // A height of 0 falls back to 300 px, and a negative direction moves the view up. For example,
    // (0, -1) slides by -300 px.
    int _height = height;
    if (height == 0) {
      _height = 300;
    }
    if (direction < 0)
      _height = -_height;
    TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, _height);
    animation.setDuration(300L);
    animation.setFillBefore(true);
    return animation;
  }

  public static AlphaAnimation createAlphaAnimation(int start, int end) {
	  // The ints become alpha values, so only 0 and 1 are useful here; fill-after keeps the end
	  // alpha once the fade finishes.
	  AlphaAnimation localAlphaAnimation = new AlphaAnimation(start, end);
	  localAlphaAnimation.setDuration(200L);
	  localAlphaAnimation.setFillAfter(true);
	  return localAlphaAnimation;
  }
}
