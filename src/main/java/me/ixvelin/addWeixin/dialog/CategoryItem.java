/*
 * Plain holder for one interest grid entry: its category id, label, indicator page count and
 * index, and JSON payload.
 */
package me.ixvelin.addWeixin.dialog;

import com.alibaba.fastjson.JSONObject;

public class CategoryItem {
    public String categoryId;
    public String label;
    public int pageCount;
    public int pageIndex;
    public JSONObject payload;
}
