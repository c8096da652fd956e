// Stand-in for the ScalableVideoView scale type: CENTER_CROP fills the view and crops the overflow.
package com.yqritc.scalable;

public enum ScalableType {
    CENTER_CROP
}
