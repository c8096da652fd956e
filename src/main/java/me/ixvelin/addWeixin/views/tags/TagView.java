/*
 * List view subclass that supplies no adapter: createAdapter returns null, and nothing else is
 * added to BaseListView.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;

import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.views.base.BaseListView;

public class  TagView extends BaseListView{
    public TagView(Context context) {
        super(context);
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return null;
    }
}
