// Stand-in for the app's phone area-code picker: a bottom PopupWindow listing regions; a tap hands the code to the callback.
package pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class PhoneAreaCodePopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private static final String[] NAMES = {"中国大陆", "香港", "澳门", "台湾", "美国/加拿大", "日本", "韩国",
            "新加坡", "马来西亚", "澳大利亚", "英国"};
    private static final String[] CODES = {"86", "852", "853", "886", "1", "81", "82", "65", "60", "61", "44"};
    private AreaCodeCallback callback;

    public PhoneAreaCodePopWindow(Activity activity) {
        super(activity);
        String[] rows = new String[NAMES.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = NAMES[i] + "  +" + CODES[i];
        }
        ListView list = new ListView(activity);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setAreaCodeCallback(AreaCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (callback != null) {
            callback.onAreaCodeSelected(CODES[position]);
        }
    }
}
