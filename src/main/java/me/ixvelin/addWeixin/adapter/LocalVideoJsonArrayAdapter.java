/*
 * Shows local videos in a three-column grid, where the base getView calls bindView once per column
 * with a flattened position. setVideos keeps the LocalVideoItem list for counts and lookups and
 * copies each item's path, size, thumbnail, type and duration into a JSON array, which is what
 * each LocalVideoCell is bound with. Every cell gets the listener set by setClickListener.
 */
package me.ixvelin.addWeixin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseItemListAdapter;
import me.ixvelin.addWeixin.cell.ItemSelectionListener;
import me.ixvelin.addWeixin.cell.LocalVideoCell;
import fentario.mchatcore.videotranslate.LocalVideoItem;

public class LocalVideoJsonArrayAdapter extends BaseItemListAdapter {
	protected JSONArray jsonItems = new JSONArray();
	protected Context context;
	protected ArrayList<LocalVideoItem> videos;
	private ItemSelectionListener clickListener;

	public LocalVideoJsonArrayAdapter(Context context) {
		this.context = context;
		columns = 3;
	}

	@Override
	public View createView() {
		return View.inflate(context, R.layout.select_local_video, null);
	}

	@Override
	public void bindView(int position, View convertView) {
		// The flattened position picks the cell within the row; position 5 is column 2.
		int column = position % getColumnCount();
		LocalVideoCell view = (LocalVideoCell) ((ViewGroup) convertView).getChildAt(column);
		// The listener is set before the visibility check, so hidden cells carry it too.
		view.setLocalVideoClickListener(clickListener);
		if (position >= videos.size()) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
			// The cell receives the whole JSON array and the index, not a single object.
			view.bind(null, jsonItems, position);
		}
	}

	public void setVideos(ArrayList<LocalVideoItem> arr) {
		videos = arr;
		jsonItems = new JSONArray();
		if (arr != null) {
			for (int i = 0; i < arr.size(); i++) {
				LocalVideoItem item = arr.get(i);
				JSONObject json = new JSONObject();
				try {
					json.put("path", item.path);
					json.put("videoHeight", item.videoHeight);
					json.put("videoWidth", item.videoWidth);
					json.put("thumbPath", item.thumbPath);
					json.put("mimeType", item.mimeType);
					json.put("duration", item.duration);
				} catch (Exception e) {
					e.printStackTrace();
				}
				jsonItems.add(json);
			}
		}
	}

	public void setClickListener(ItemSelectionListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Null for the empty slots of a partly filled last row.
	 */
	public LocalVideoItem getVideoAt(int position) {
		return position >= videos.size() ? null : videos.get(position);
	}

	@Override
	public int getCount() {
		int c = 0;
		if (videos != null) {
			if (columns == 1) {
				c = videos.size();
			} else {
				int extend = videos.size();
				// Rows round up: 4 videos in 3 columns give 1 full row plus 1 partial row, so 2.
				c = extend / columns;
				if (extend % columns != 0) {
					c++;
				}
			}
		}
		return c;
	}

	@Override
	public Object getItem(int position) {
		return getVideoAt(position);
	}

}
