/*
 * Relative layout that, once inflated from XML, finds its list_view child and keeps it in a field;
 * no adapter or data is attached here.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.RelativeLayout;

import me.ixvelin.addWeixin.R;

public class MyFavedTagsView extends RelativeLayout{
    private ListView listView;
    public MyFavedTagsView(Context context) {
        super(context);
    }
    public MyFavedTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFavedTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, which is why the lookup happens in
        // onFinishInflate and not in a constructor.
        listView = (ListView) findViewById(R.id.list_view);
    }
}
