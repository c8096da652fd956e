/*
 * Serves a JSON array to a ViewPager as pages whose views subclasses build and fill. setData swaps
 * the array and asks the pager to redraw, and instantiateItem and destroyItem keep the items list
 * in step with the pages that currently exist.
 */
package com.lantafen.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import me.ixvelin.addWeixin.log.Logger;

public abstract class BaseCardAdapter extends PagerAdapter {


    /**
     * Backing data; null until setData is called, and every reader treats null as an empty set.
     */
    private JSONArray adapter;
    /**
     * Page views currently attached to the container; added in instantiateItem and removed in
     * destroyItem.
     */
    public ArrayList items = new ArrayList();

    public abstract View createView(int pos);

    public abstract void bindView(int pos, View view);


    public void setData(JSONArray ja){
        adapter = ja;
        notifyDataSetChanged();
    }

    public JSONArray getFeeds(){
        return adapter;
    }

    public JSONObject getItem(int position){
        // Returns null when no data has been set; otherwise the position must be a valid index.
        return adapter == null ? null : adapter.getJSONObject(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
        items.remove(object);
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager rebuild all pages after
        // notifyDataSetChanged, so new data from setData is always shown.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Create, then bind, then attach, so the view is filled before it enters the container.
        View view = createView(position);
        bindView(position, view);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Logger.error("BaseCardAdapter", position+">>>");
        items.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return view == obj;
    }
}
