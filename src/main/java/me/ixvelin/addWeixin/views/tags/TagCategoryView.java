/*
 * Category list with single selection. setData takes the "item" array of a JSON object and passes
 * it to the adapter. A tap marks the chosen row by writing "isSelected" into every row, refreshes
 * the list and then forwards that row and its position to the registered ItemCallback. Selection
 * state lives in the JSON rows, not in the ListView.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import me.ixvelin.addWeixin.R;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class TagCategoryView extends RelativeLayout implements AdapterView.OnItemClickListener{
    private ListView listView;
    private ItemCallback listener;
    private TagCategoryAdapter adapter = new TagCategoryAdapter(this);
    private JSONArray data;
    public TagCategoryView(Context context) {
        super(context);
    }
    public void selectItem(int position){
        // Each row gets "yes" when it is the chosen position and an empty string otherwise;
        // position 2 of 4 rows yields "", "", "yes", "". Any per-row error is printed and the loop
        // goes on.
        for(int i=0;i<data.size();i++){
            try {
                data.getJSONObject(i).put("isSelected",i==position?"yes":"");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
    }
    public TagCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public boolean isDataEmpty(){
        // True until setData assigns an array, and also when the JSON had no "item"; an empty
        // array counts as data.
        return data == null;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.category_listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Selection is written before the callback, so the listener already sees the new
        // isSelected values.
        selectItem(position);
        try {
            if(listener!=null){
                listener.onItemClick(data.getJSONObject(position),position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(JSONObject json) {
        // The same array is kept for selection and handed to the adapter.
        this.data = json.getJSONArray("item");
        adapter.setJsonArray(this.data);
    }
    public void setListener(ItemCallback listener){
        this.listener = listener;
    }
}
