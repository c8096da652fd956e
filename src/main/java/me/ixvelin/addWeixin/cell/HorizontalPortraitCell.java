/*
 * Fills a horizontal row with small user head views built from a JSON array of items. Each item
 * carries a "sbj" object with "id" and "icon.url". setData clears and rebuilds the row on each
 * call with a non-null array; a null array leaves the current heads in place.
 */
package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.HashSet;
import java.util.Set;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.UserManager;
import me.ixvelin.addWeixin.views.UserHeadView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class HorizontalPortraitCell extends LinearLayout {

    public HorizontalPortraitCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(JSONArray items) {
        if (items != null) {
            this.removeAllViews();

            // Up to 5 distinct icons, leaving out the current user
            Set<String> iconSet = new HashSet<String>();
            // The loop ends once five icons are kept or the list runs out, and skipped items don't
            // count toward the five; e.g. items [A, A, me, B] yield heads for A and B.
            for (int i = 0; (i < items.size() && iconSet.size() < 5); i++) {
                JSONObject obj = items.getJSONObject(i);
                String iconUrl = obj.getJSONObject("sbj").getJSONObject("icon").getString(("url"));
                if (iconSet.contains(iconUrl)) {
                    continue;
                }
                // The current user is recognised by the id from UserManager. A skipped item adds
                // nothing to iconSet.
                if (obj.getJSONObject("sbj").getString("id").equals(UserManager.getUserInfoJson().getString("id"))) {
                    continue;
                }
                iconSet.add(iconUrl);
                // Inflating with this as parent but attach set to false gives the head
                // LinearLayout params, which the cast below relies on. addView attaches it
                // afterwards.
                UserHeadView headView = (UserHeadView) LayoutInflater.from(getContext()).inflate(R.layout.small_user_head, this, false);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headView.getLayoutParams();
                lp.rightMargin =
                        this.getResources().getDimensionPixelOffset(R.dimen.commonQuarterMargin);
                headView.setData(obj.getJSONObject("sbj"));

                this.addView(headView);
            }
        }

    }

}
