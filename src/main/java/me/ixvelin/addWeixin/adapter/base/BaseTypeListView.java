/*
 * A list page backed by a typed JSON adapter: onCreate builds it through createAdapter4 and sets
 * it on the list, and the untyped createAdapter is sealed to return null.
 */
package me.ixvelin.addWeixin.adapter.base;

import android.content.Context;

import me.ixvelin.addWeixin.views.base.BaseListView;

public abstract class BaseTypeListView extends BaseListView {
	public BaseTypeListView(Context context) {
		super(context);
	}

	public BaseJsonArrayTypeAdapter adapter2;

	@Override
	public void onCreate() {
		super.onCreate();
		adapter2 = createAdapter4();
		listView.setAdapter(adapter2);
	}

	@Override
	protected boolean hasData() {
		// Data counts as present while the typed adapter exists, which onRemoved clears.
		return adapter2!=null;
	}

	public abstract BaseJsonArrayTypeAdapter createAdapter4();

	@Override
	public void onRemoved() {
		super.onRemoved();
		adapter2 = null;
	}

	@Override
	public final BaseJsonArrayAdapter createAdapter() {
		return null;
	}

}
