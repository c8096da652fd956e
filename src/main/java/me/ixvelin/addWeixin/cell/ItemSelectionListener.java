/*
 * Callback that receives the JSON data of an item the user selected.
 */
package me.ixvelin.addWeixin.cell;

import com.alibaba.fastjson.JSONObject;

public interface ItemSelectionListener {
    public void onItemSelected(JSONObject data);
}
