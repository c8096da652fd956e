/*
 * Card list backed by a typed adapter. onCreate first calls super, which registers events, then
 * builds the adapter through createTypeAdapter and binds it to the list. createAdapter2 exposes
 * that adapter to the event runnables, onRemoved clears it, and items come from a
 * FeedItemDataHandler.
 */
package com.lantafen.view.newcard.view;

import android.content.Context;
import android.widget.BaseAdapter;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;
import me.ixvelin.addWeixin.api.BaseItemDataHandler;
import me.ixvelin.addWeixin.api.FeedItemDataHandler;

/**
 * 存在类型适配器的卡片列表
 * 
 */
public abstract class NewLogicTypeCardListView extends NewLogicCardListView {

	public NewLogicTypeCardListView(Context context) {
		super(context);
	}

	public BaseJsonArrayTypeAdapter typeAdapter;

	@Override
	public final BaseJsonArrayAdapter createAdapter() {
		return null;
	}

	@Override
	protected BaseAdapter createAdapter2() {
		return typeAdapter;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		typeAdapter = createTypeAdapter();
		listView.setAdapter(typeAdapter);
	}

	/**
	 * 创建类型适配器
	 */
	public abstract BaseJsonArrayTypeAdapter createTypeAdapter();

	@Override
	public BaseItemDataHandler createHandler() {
		return new FeedItemDataHandler();
	}

	@Override
	protected boolean hasData() {
		// Reports whether the adapter exists, which holds between onCreate and onRemoved, rather
		// than whether there are any items.
		return typeAdapter != null;
	}

	@Override
	public void onRemoved() {
		super.onRemoved();
		typeAdapter = null;
	}

}
