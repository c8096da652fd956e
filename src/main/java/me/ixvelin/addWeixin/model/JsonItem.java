/*
 * Wraps a JSON object together with a string id; equality compares ids only.
 */
package me.ixvelin.addWeixin.model;

import com.alibaba.fastjson.JSONObject;

public class JsonItem {
	private String id;
	private JSONObject json;


	public JSONObject getJson() {
		return this.json;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}


	@Override
	public boolean equals(Object o) {
		JsonItem t = (JsonItem) o;
		// Two items with the same id are equal even when their JSON differs.
		return id.equals(t.getId());
	}
}
