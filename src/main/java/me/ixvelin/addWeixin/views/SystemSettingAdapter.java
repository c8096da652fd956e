/*
 * Builds the settings rows from a typed JSON array. createView picks a layout from the row's view
 * type. bindView passes the row's JSON and position to any view that implements CellBinder. The
 * number of view types equals the number of SystemSettingItemType values.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class SystemSettingAdapter extends BaseJsonArrayTypeAdapter {

    final SystemSettingView settingView;

    public SystemSettingAdapter(SystemSettingView systemSettingView, Context context) {
        super(context);
        this.settingView = systemSettingView;
    }

    @Override
    public View createView(int position) {
        int layout = 0;
        // View types are compared by enum ordinal. CommonText, at ordinal 0, gets
        // cell_system_setting.
        if (getItemViewType(position) == SystemSettingItemType.CommonText.ordinal()) {
            layout = R.layout.cell_system_setting;
        }
        return View.inflate(settingView.getContext(), layout, null);
    }

    @Override
    public void bindView(int position, View convertView) {
        if (convertView instanceof CellBinder) {
            ((CellBinder) convertView).bind(getTypedItem(position).json, position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Adding a constant to SystemSettingItemType raises this count.
        return SystemSettingItemType.values().length;
    }


}
