// Stand-in for the obfuscated NineOldAndroids AnimatorUpdateListener: called on each frame of an `an`.
package com.c.a;

public interface au {
    void onAnimationUpdate(an animation);
}
