/*
 * List view base whose subclass supplies a JSON-array type adapter through createAdapter5; the
 * adapter is attached to the list right after the base creation work.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;

abstract public class BaseTypeListView extends BaseListView {

    protected BaseJsonArrayTypeAdapter adapter4;

    public BaseTypeListView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        adapter4 = createAdapter5();
        listView.setAdapter(adapter4);
    }

    abstract public BaseJsonArrayTypeAdapter createAdapter5();

    @Override
    public void onRemoved() {
        super.onRemoved();
        // Dropped on removal; the next onCreate builds a fresh adapter.
        adapter4 = null;
    }

}
