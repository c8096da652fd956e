/*
 * Single-method callback that hands a string and its JSON object to the listener on selection.
 */
package me.ixvelin.addWeixin.dialog;

import com.alibaba.fastjson.JSONObject;

public interface CardSelectCallback {
    void onSelected(String str, JSONObject jsonObject);
}
