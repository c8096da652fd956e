/*
 * Builds notification rows and hands each item, together with its deletable flag, to the row's
 * binder.
 */
package me.ixvelin.addWeixin.views.message;

import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class NotificationAdapter extends BaseJsonArrayAdapter {
	
	private boolean canDelete=true;
	public NotificationAdapter() {
	}
	@Override
	public View createView() {
		View v=View.inflate(MainActivity.getInstance(), R.layout.cell_message_notifi, null);
		return v;
	}

	@Override
	public void bindView(int pos, View view) {
		CellBinder binder=(CellBinder) view;
		// Writes canDel into the item's own JSON before binding, so the cell reads the flag from
		// the data it receives.
		getJsonAt(pos).put("canDel", canDelete);
		binder.bind(getJsonAt(pos), pos);
	}
	public void setCanDelete(boolean n){
		canDelete=n;
	}

}
