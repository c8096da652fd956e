/*
 * Pager view whose layout adds a title bar. After the base creation inflates the layout, onCreate
 * looks up the title bar's widgets into fields for subclasses to use.
 */
package me.ixvelin.addWeixin.views.base;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;

public class PagerWithTitleBar extends BasePagerView {

    protected TextView titleText;
    protected ImageButton leftButton;
    protected TextView pushNumText;
    public CacheableImageView userHead;
    protected ImageView searchView;
    protected ImageView titleCenterImage;

    public PagerWithTitleBar(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // The lookups must follow super.onCreate, which inflates the layout, and each id's widget
        // must match its cast type.
        super.onCreate();
        leftButton = (ImageButton) findViewById2(R.id.left_image);
        searchView = (ImageView) findViewById2(R.id.search);
        titleText = (TextView) findViewById2(R.id.title_txt);
        pushNumText = (TextView) findViewById2(R.id.push_num);
        userHead = (CacheableImageView) findViewById2(R.id.user_head);
        titleCenterImage = (ImageView) findViewById2(R.id.title_center_image);
    }

    @Override
    public int getLayoutId() {
        // Replaces the base pager layout, so this layout must also contain a NestViewPager with
        // the pager id that BasePagerView.onCreate looks up.
        return R.layout.view_pager_with_titlebar;
    }


}
