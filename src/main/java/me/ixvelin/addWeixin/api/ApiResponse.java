/*
 * Wraps the parsed JSON body of one reply. Success and error text are read from its "info" object
 * and list rows from its "item" array.
 */
package me.ixvelin.addWeixin.api;

import me.ixvelin.addWeixin.util.StringUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ApiResponse {

	private int code;
	private JSONObject data;

	public JSONObject getData() {
		return data;
	}

	/**
	 * Same object as getData.
	 */
	public JSONObject getJson() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(JSONObject data) {
		this.data = data;
	}

	public ApiResponse() {

	}
	
	/**
	 * A null data or a non-array "item" is caught and gives false.
	 */
	public boolean hasItems() {
		
		JSONArray items = null;
		try {
			if(data.containsKey("item")){
				items = data.getJSONArray("item");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return items != null && items.size() > 0;
	}
	
	/**
	 * True only when info.success reads as the string "1"; a missing info or null data gives
	 * false.
	 */
	public boolean isSuccess() {
		boolean success = false;
		try {
			JSONObject info = data.getJSONObject("info");
			if (info != null) {
				return "1".equals(info.getString("success"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Returns info.error, or "" when it is blank, missing, or data is null.
	 */
	public String getErrorMessage() {
		try {
			String error = "";
			if (data != null && data.containsKey("info")
					&& data.getJSONObject("info").containsKey("error")) {
				error = data.getJSONObject("info").getString("error");
			}
			if (!StringUtil.isBlank(error)) {
				return error;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}
