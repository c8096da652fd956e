/*
 * On finger release, animates a ParallaxListView header back to its minimum height and reports the
 * pull to the list's overscroll listener.
 */
package me.ixvelin.addWeixin.views.base;

import android.view.MotionEvent;

import me.ixvelin.addWeixin.log.Logger;

class ParallaxTouchHandler implements TouchHandler {

    final ParallaxListView listView;
    ParallaxTouchHandler(ParallaxListView listView) {
        this.listView = listView;
    }

    @Override
    public void onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            Logger.warn("onTouchEvent", "up >>" + listView.parallaxView.getHeight());

            // True when the header is at least minHeight tall. A pull counted as an over-pull also
            // fires onPullStart before the spring-back begins.
            if (listView.minHeight - 1 < listView.parallaxView.getHeight() ) {

              if (listView.overPulled && listView.overScrollListener != null) {
                  listView.overScrollListener.onPullStart();
              }
                listView.overPulled = false;
                // A height of 320 with a minimum of 200 gives 120, which is handed to onPullEnd
                // when the 200 ms animation ends.
                int diff = listView.parallaxView.getHeight() - listView.minHeight;
                HeightAnimation scaleAnimation = new HeightAnimation(listView, listView.parallaxView, listView.minHeight);
                scaleAnimation.setDuration(200);
                ParallaxAnimationListener listener = new ParallaxAnimationListener(this, diff);
                scaleAnimation.setAnimationListener(listener);
                listView.parallaxView.startAnimation(scaleAnimation);

            }

        }
    }
}
