/*
 * Handles a tap in the second-level location list. It reads the tapped entry's "name" from
 * subItems and posts selectedName followed by that name on EventBus with id 12. It then closes the
 * screen through the Activity's back action.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import me.ixvelin.addWeixin.eventbus.EventBus;

/**
 * 地址选项点击监听器（二级列表事件）
 */
class LocationItemClickListener implements AdapterView.OnItemClickListener
{
    final LocationView locationView;

    LocationItemClickListener(LocationView locationView)
    {
        this.locationView = locationView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position,
                            long id)
    { // 回传数据
        // position indexes subItems directly, so the list's rows must follow the order of
        // subItems.
        String subName = locationView.subItems.getJSONObject(position).getString("name");
        EventBus.getInstance().post(12,
                (locationView.selectedName + subName));
        ((Activity) locationView.getContext()).onBackPressed();
    }
}
