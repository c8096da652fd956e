package me.ixvelin.addWeixin.api;

import me.ixvelin.addWeixin.util.StringUtil;

public class ApiResponse {

	private int code;
	private com.a.a.e data;

	public com.a.a.e getData() {
		return data;
	}

	public com.a.a.e getJson() {
		return data;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(com.a.a.e data) {
		this.data = data;
	}

	public ApiResponse() {

	}
	
	/**
	 * Returns false when data is null or has no non-empty "item" array; the exception is caught.
	 */
	public boolean hasItems() {
		
		com.a.a.b_2 items = null;
		try {
			if(data.containsKey("item")){
				items = data.e("item");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return items != null && items.size() > 0;
	}
	
	public boolean isSuccess() {
		boolean success = false;
		try {
			com.a.a.e info = data.d("info");
			if (info != null) {
				// Success means info.success equals the string "1"; a missing info block counts as
				// failure.
				return "1".equals(info.l("success"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}
	
	/**
	 * Never returns null: an absent, blank or unreadable error gives an empty string.
	 */
	public String getErrorMessage() {
		try {
			String error = "";
			if (data != null && data.containsKey("info")
					&& data.d("info").containsKey("error")) {
				error = data.d("info").l("error");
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
