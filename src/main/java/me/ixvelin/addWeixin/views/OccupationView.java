/*
 * Local list page offering a fixed set of occupation choices. getData builds the options array,
 * and onShow hands it to the adapter. Tapping a row posts that row's name as event 13 and closes
 * the page with a back press. onShow and onItemClick both read the options field, so buildOptions
 * must have run before either.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import me.ixvelin.addWeixin.adapter.OccupationAdapter;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.eventbus.EventBus;
import me.ixvelin.addWeixin.views.base.local.BaseExternLocalListView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class OccupationView extends BaseExternLocalListView implements AdapterView.OnItemClickListener {

    private JSONArray options;

    public OccupationView(Context context) {
        super(context);
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new OccupationAdapter();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        listView.setOnItemClickListener(this);

    }

    @Override
    public void onShow() {
        super.onShow();

        adapter.setItems(options);
    }

    @Override
    public Object getData() {
        return buildOptions();
    }

    public JSONArray buildOptions() {

        // Replaces the field on every build, so the rows shown and the rows clicked come from the
        // latest build.
        options = new JSONArray();

        String gLevel[] = {"金融", "法律", "咨询", "文化/艺术",
                "影视/娱乐", "教育/科研", "房地产/建筑",
                "医疗/健康", "能源/环保", "政府机构",
                "学生", "IT/互联网/通信", "媒体/公关"};


        for (int i = 0; i < gLevel.length; i++) {
            JSONObject option = new JSONObject();
            option.put("name", gLevel[i]);
            options.add(option);
        }
        return options;
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String value = options.getJSONObject(i).getString("name");

        // The choice is delivered through the event bus rather than returned, and then the page
        // closes itself.
        EventBus.getInstance().post(13, value);


        ((Activity)getContext()).onBackPressed();

    }
}
