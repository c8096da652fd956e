// Stand-in for the ScalableVideoView scale type: CENTER_CROP fills the view and crops the overflow.
package com.yqritc.scalable;

public enum b_2 {
    CENTER_CROP
}
