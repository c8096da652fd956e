/*
 * Pairs a JSON object with a row type; two items are equal when their JSON objects are, whatever
 * their types.
 */
package me.ixvelin.addWeixin.adapter.base;

import com.alibaba.fastjson.JSONObject;

public class TypedJsonItem {
	public JSONObject json;
	public int type;

	@Override
	public boolean equals(Object o) {
		TypedJsonItem item = (TypedJsonItem) o;
		return json.equals(item.json);
	}
	
	@Override
	public String toString() {
		return json.toString();
	}
}
