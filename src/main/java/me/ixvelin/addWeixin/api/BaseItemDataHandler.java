/*
 * Keeps the paging state for one list: the request, the accumulated items, the server's info
 * object, totalCount from info.num and loadedCount. initRequest or initRequestFromUrl must run
 * first, because the paging methods use request. Callers build a first-page or next-page request,
 * send it, and pass the reply to handleResponse (or setData). handleResponse replaces the items at
 * offset 0 and appends them otherwise, calling the hooks onInfoLoaded, onEmptyPage, onBeforeReset,
 * onItemsChanged and onItemsLoaded, which subclasses override. Many public methods are other names
 * for the same few operations.
 */
package me.ixvelin.addWeixin.api;

import me.ixvelin.addWeixin.log.Logger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class BaseItemDataHandler implements Cloneable {
	/**
	 * The largest info.num seen since the last first page, or 0 when info has no num.
	 */
	protected int totalCount;
	/**
	 * Grows by pageSize for each non-empty page, not by the rows received, so a page of 12 rows
	 * with a limit of 30 still adds 30. It is used as the next offset.
	 */
	protected int loadedCount;
	protected ApiRequest request;
	protected JSONObject info;
	protected JSONArray items;
	/**
	 * Sent as the "limit" parameter.
	 */
	protected int pageSize = 30;
	protected JSONObject response;
	protected String tag;
	/**
	 * True after a page replaced the items, false after one was appended.
	 */
	private boolean refreshed;

	public BaseItemDataHandler() {

	}

	public void setTotalCount(int value) {
		totalCount = value;
	}

	/**
	 * when items loaded callback
	 * 
	 * @param items
	 */
	public void onItemsLoaded(JSONArray items) {

	}

	/**
	 * when info loaded callback
	 * 
	 * @param info
	 */
	public void onInfoLoaded(JSONObject info) {

	}

	/**
	 * "limit" is overwritten with pageSize even if the URL carried its own.
	 */
	public void initRequestFromUrl(String url) {
		request = ApiRequest.fromUrl(url);
		request.setParam("limit", String.valueOf(pageSize), true);
	}

	public void initRequest(ApiMethod method) {
		request = ApiRequest.forMethod(method);
		request.setParam("limit", String.valueOf(pageSize), true);
	}

	public void onBeforeReset() {

	}

	/**
	 * 初始化请求的信息
	 * 
	 * @param response
	 */
	public void parseInfo(JSONObject response) {
		// Unlike handleResponse, this keeps the larger of the old totalCount and num: with
		// totalCount 40 and num 25 it stays 40. A reply without info changes nothing.
		JSONObject info = null;
		try {
			info = response.getJSONObject("info");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (info != null) {
			if (info.containsKey("num")) {
				Integer num = null;
				try {
					num = info.getInteger("num");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (num == null) {
					num = 0;
				}
				totalCount = Math.max(totalCount, num);
				Logger.warn("MaxValue", String.valueOf(totalCount));
			} else {
				totalCount = 0;
			}
			this.info = info;
		}
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * A null or empty reply returns null, and only the stored response changes.
	 */
	public JSONArray handleResponse(JSONObject response) {
		Logger.warn("BaseItemDataHandler", "compose1");
		this.response = response;
		if (response == null || response.size() == 0) {
			return null;
		}

		JSONObject info = null;
		try {
			info = response.getJSONObject("info");
			Logger.warn("BaseItemDataHandler", info.toJSONString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 第一页时刷新 info 对象
		if (this.info == null || loadedCount == 0) {
			this.info = info;
			onInfoLoaded(info);
			refreshed = true;
			// Resetting here lets the max below take the new count, so a previous 100 and a new
			// num of 20 give 20.
			totalCount = 0;
		}

		if (info != null) {
			if (info.containsKey("num")) {
				Integer num = null;
				try {
					num = info.getInteger("num");
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (num == null) {
					num = 0;
				}
				totalCount = Math.max(totalCount, num);
			} else {
				totalCount = 0;
			}
		}

		Logger.warn("BaseItemDataHandler", String.valueOf(totalCount));
		JSONArray array = null;
		try {
			if (response.containsKey("item")) {
				array = response.getJSONArray("item");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// An empty page does not advance loadedCount. At offset 0 it also clears the items and
		// fires onBeforeReset and onItemsChanged so views show the empty list.
		if (array == null || array.size() == 0) {
			if ("0".equals(request.getParams().get("offset"))) {
				// 如果第一页是空对象，则清空items
				items = null;
			}
			onEmptyPage();
			if ("0".equals(request.getParams().get("offset"))) {
				onBeforeReset();
				onItemsChanged();
			}
			return null;
		}

		// 当前页有数据，累加loadedCount的大小
		loadedCount += pageSize;
		// The page's array becomes the list when none is held or the offset is "0"; otherwise its
		// rows are appended.
		if (items == null ||  "0".equals(request.getParams().get("offset"))) {
			refreshed = true;
			onBeforeReset();
			items = array;
			onItemsChanged();
		} else {

			refreshed = false;
			// offset 不为0时，将新数据追加到尾部
			int position = items.size();
			for (int i = 0; i < array.size(); i++) {
				try {
					items.add(position + i, array.getJSONObject(i));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// The hook gets only this page's rows, and its exceptions are caught here.
			onItemsLoaded(array);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	public void onItemsChanged() {

	}

	/**
	 * Mutates and returns the same request object. Setting loadedCount to 0 makes handleResponse
	 * treat the next reply as a first page.
	 */
	public ApiRequest buildFirstPageRequest() {
		loadedCount = 0;
		request.setParam("offset", "0", true);
		return request;
	}

	/**
	 * After two full pages of 30 this sends offset=60.
	 */
	public ApiRequest buildNextPageRequest() {
		request.setParam("offset", String.valueOf(loadedCount), true);
		return request;
	}

	public void onEmptyPage() {

	}

	/**
	 * Clears the list state but leaves the request's offset as it was.
	 */
	public void reset() {
		totalCount = 0;
		loadedCount = 0;
		info = null;
		if (items != null) {
			items = null;
		}
	}

	public boolean isFirstPage() {
		return "0".equals(request.getParams().get("offset"));
	}

	public ApiRequest getRequest() {
		return request;
	}

	/**
	 * Always true here; SimpleItemDataHandler narrows it.
	 */
	public boolean canLoadMore() {
		return true;
	}

	public JSONArray getItems() {
		return items;
	}

	public JSONObject getInfo() {
		return info;
	}

	/**
	 * With pageSize 30 and num 45, the first page gives loadedCount 30 and 30 items, so true;
	 * after the second page loadedCount is 60, so false.
	 */
	public boolean hasMoreItems() {
		return items != null && loadedCount < this.totalCount && items.size() < this.totalCount;
	}

	public Object userData;

	public JSONObject getRawResponse() {
		return response;
	}

	/**
	 * Set by local list pages to the data they show.
	 */
	public Object data;

	public void setMethod(ApiMethod method) {
		initRequest(method);
	}

	public void load(ApiMethod method) {
		initRequest(method);
	}

	/**
	 * The request itself, whose parameters callers change before loading it.
	 */
	public ApiRequest getParams() {
		return request;
	}

	public String getUrl() {
		return request == null ? null : request.getUrl();
	}

	public ApiRequest buildRequest() {
		return buildFirstPageRequest();
	}

	public ApiRequest getNextRequest() {
		return buildNextPageRequest();
	}

	public void resetPage() {
		buildFirstPageRequest();
	}

	public void setData(JSONObject response) {
		handleResponse(response);
	}

	public java.util.List getList() {
		return items;
	}

	/**
	 * The whole last response, for its top-level fields (tab, banner, type, item).
	 */
	public JSONObject getResult() {
		return response;
	}

	public JSONObject getHeaderData() {
		return response;
	}

	public boolean hasMore() {
		return hasMoreItems();
	}

	// Paging under the names the list pages (BaseListView) use.
	public void setRefreshData(JSONObject response) {
		parseInfo(response);
	}

	/**
	 * Pages count from 0, so page 2 with pageSize 30 sets loadedCount to 60 and the next offset to
	 * 60.
	 */
	public void setPage(int page) {
		loadedCount = page * pageSize;
	}

	public String getRefreshUrl() {
		return getUrl();
	}

	/**
	 * Null once every page is loaded.
	 */
	public String getNextUrl() {
		// Returns the request's current URL, so the next-page offset must already have been set by
		// buildNextPageRequest.
		return hasMoreItems() ? getUrl() : null;
	}

	public ApiRequest getRefreshRequest() {
		return buildFirstPageRequest();
	}

	public ApiRequest getLoadMoreRequest() {
		return buildNextPageRequest();
	}

	public boolean isEmpty() {
		return items == null || items.size() == 0;
	}

	/**
	 * True when the last page loaded was a first page, which replaced the items.
	 */
	public boolean isActive() {
		return refreshed;
	}
}
