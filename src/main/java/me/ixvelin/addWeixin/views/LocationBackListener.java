/*
 * Back button of the location picker. When isListHidden is true it forwards to the hosting
 * Activity's back action. Otherwise it hides pullLayout and shows pullListLayout, and the screen
 * stays open.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.view.View;

/**
 * 返回监听器
 */
class LocationBackListener implements View.OnClickListener
{
    final LocationView locationView;

    LocationBackListener(LocationView locationView)
    {
        this.locationView = locationView;
    }

    @Override
    public void onClick(View v)
    {
        if (locationView.isListHidden())
        {
            ((Activity) locationView.getContext()).onBackPressed();
        }
        else
        {
            locationView.pullLayout.setVisibility(View.GONE);
            locationView.pullListLayout.setVisibility(View.VISIBLE);
        }
    }
}
