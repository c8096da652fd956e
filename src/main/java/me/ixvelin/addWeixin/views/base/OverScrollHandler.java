/*
 * Turns touch-driven overscroll of a ParallaxListView into resizing of its header view. It shares
 * the list's minHeight and overPulled fields with ParallaxTouchHandler.
 */
package me.ixvelin.addWeixin.views.base;

class OverScrollHandler implements OverScrollCallback {

    final ParallaxListView listView;
    OverScrollHandler(ParallaxListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onOverScroll(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        if (listView.parallaxView.getHeight() <= Integer.MAX_VALUE && isTouchEvent) {
            // A negative deltaY is a pull past the top. The header grows by half the pull, so
            // height 300 with deltaY -40 becomes 320, and false lets the list run its own
            // overscroll as well.
            if (deltaY < 0) {
                // A header more than 50 pixels above the minimum counts as an over-pull, which is
                // reported on release.
                if (listView.parallaxView.getHeight() - listView.minHeight > 50) {
                    listView.overPulled = true;
                }
                if (listView.parallaxView.getHeight() - deltaY / 2 >= listView.minHeight) {
                    listView.parallaxView.getLayoutParams().height = listView.parallaxView.getHeight() - deltaY / 2 < Integer.MAX_VALUE
                            ? listView.parallaxView.getHeight() - deltaY / 2 : Integer.MAX_VALUE;
                    listView.parallaxView.requestLayout();
                    return false;
                }
            } else {
                // Scrolling up first shrinks the header, clamped at minHeight: height 300, minimum
                // 200 and deltaY 150 give 200, and returning true stops the list from scrolling.
                if (listView.parallaxView.getHeight() > listView.minHeight) {
                    listView.parallaxView.getLayoutParams().height = listView.parallaxView.getHeight() - deltaY > listView.minHeight
                            ? listView.parallaxView.getHeight() - deltaY: listView.minHeight ;
                    listView.parallaxView.requestLayout();
                    return true;
                }
            }
        }
        return false;
    }
}
