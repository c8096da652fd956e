/*
 * List base for screens whose rows come from a multi-type adapter. The single-type createAdapter
 * is sealed to return null, so the base attaches nothing, and onCreate then sets the adapter from
 * createTypeAdapter on the list. onRemoved runs the base clean-up, which detaches the list's
 * adapter, and then drops typeAdapter.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.content.Context;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayTypeAdapter;

/**
 * 本地使用的列表抽象父类
 */
public abstract class BaseLocalTypeListView extends BaseLocalListView {
    public BaseJsonArrayTypeAdapter typeAdapter;

    public BaseLocalTypeListView(Context context) {
        super(context);
    }

    @Override
    public final BaseJsonArrayAdapter createAdapter() {
        // Final, so subclasses cannot supply a single-type adapter and the base adapter field
        // stays null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        typeAdapter = createTypeAdapter();
        // Set after super.onCreate, because the list only exists once the base has built it.
        listView.setAdapter(typeAdapter);
    }

    /**
     * 创建多类型适配器，需子类实现
     * 
     * @return BaseJsonArrayTypeAdapter
     */
    public abstract BaseJsonArrayTypeAdapter createTypeAdapter();

    @Override
    public void onRemoved() {
        super.onRemoved();
        typeAdapter = null;
    }
}
