/*
 * Same title-bar variant as the plain list one, but built on the multi-type adapter base. It looks
 * up the bar's widgets in initViews, sends left-button clicks to the activity's back action, and
 * sets a fixed title once onCreate finishes. Refresh header and load-more footer are disabled by
 * returning null.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;

/**
 * 基础列表界面视图（可定制外部标题栏）
 *
 */
public abstract class BaseExternLocalTypeListView extends BaseLocalTypeListView {
    protected ImageButton leftButton;
    protected TextView titleText;
    protected ImageButton rightButton;
    /**
     * Public, unlike the other bar widgets, so outside code can change the right-hand text.
     */
    public TextView rightText;

    public BaseExternLocalTypeListView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Depends on initViews having assigned titleText already; a null titleText here would
        // throw.
        titleText.setText("职业");
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_list_with_title;
    }
    
    /**
     * 创建“加载更多”视图，默认为null，如果有“加载更多”需求，请重载此方法
     */
    @Override
    public LoadMoreFooterView createLoadMoreFooter() {
        // Returning null leaves the list without a load-more footer.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        leftButton = (ImageButton) findViewById(R.id.left_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        rightButton = (ImageButton) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_txt);
        // Clicking the left image calls onBackPressed on the hosting Activity.
        leftButton.setOnClickListener(new ExternTypeListBackListener(
                BaseExternLocalTypeListView.this));
    }

    /**
     * 创建刷新View
     */
    @Override
    public RefreshHeaderView createRefreshHeader() {
        // Returning null makes the base class disable pull-to-refresh.
        return null;
    }

}
