/*
 * One-shot pre-draw hook that fixes the user home header's size. It stores the measured height as
 * the parallax list's minimum height, pins the header to that height and stretches the background
 * image to fill it.
 */
package me.ixvelin.addWeixin.views.userhome;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.views.base.ParallaxListView;

class HeaderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final UserHomeView homeView;
    final ParallaxListView listView;

    HeaderPreDrawListener(UserHomeView view, ParallaxListView parallaxListView) {
        homeView = view;
        listView = parallaxListView;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so that these changes run only once.
        homeView.headerCell.getViewTreeObserver().removeOnPreDrawListener(this);
        listView.minHeight = homeView.headerCell.getMeasuredHeight();
        homeView.headerCell.getUserHomeBackgroundImage().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        homeView.headerCell.getLayoutParams().height = homeView.headerCell.getMeasuredHeight();
        homeView.headerCell.findViewById(R.id.user_home_bg_shadow).setBackgroundResource(R.drawable.bg_userhome_header);
        homeView.headerCell.requestLayout();
        // Returning false cancels this frame's draw, so the next frame uses the new sizes.
        return false;
    }
}
