/*
 * A base handler with a no-op onItemsLoaded, whose canLoadMore is true only while nothing is
 * loaded or totalCount is 0.
 */
package me.ixvelin.addWeixin.api;

import com.alibaba.fastjson.JSONArray;

public class SimpleItemDataHandler extends BaseItemDataHandler {

	public SimpleItemDataHandler() {

	}

	@Override
	public void onItemsLoaded(JSONArray items) {
	}

	/**
	 * For example, 30 items with a num of 100 gives false.
	 */
	@Override
	public boolean canLoadMore() {
		return items == null || items.size() == 0 || totalCount == 0;
	}

}
