/*
 * Orders VideoSize objects by pixel area.
 */
package me.ixvelin.addWeixin.camera.util;

import java.util.Comparator;

class SizeComparator implements Comparator {
    public int compareArea(VideoSize lhs, VideoSize rhs) {
        // Both areas are computed as long so large dimensions cannot overflow int before the sign
        // is taken.
        return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareArea((VideoSize)lhs,(VideoSize)rhs);
    }
}
