/*
 * Base for list screens whose layout has a title bar in place of the plain pull list. It finds the
 * bar's widgets after the base list views are set up, wires the left button to the activity's back
 * action, and sets a fixed title in onCreate. Both factory methods return null, so pull-to-refresh
 * and load-more are off by default.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.widget.LoadMoreFooterView;
import me.ixvelin.addWeixin.widget.RefreshHeaderView;

/**
 * 基础列表界面视图（可定制外部标题栏）
 *
 */
public abstract class BaseExternLocalListView extends BaseLocalListView {
    protected ImageButton leftButton;
    protected TextView titleText;
    protected ImageButton rightButton;
    protected TextView rightText;
    protected RelativeLayout titleBar;

    public BaseExternLocalListView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() { 
        super.onCreate();
        // titleText is only assigned in initViews, so initViews must have run before this; a
        // subclass can overwrite the text after calling super.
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
        // Returning null makes setupHeaderAndFooter skip installing a load-more footer.
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (RelativeLayout) findViewById(R.id.title_bar_container);
        leftButton = (ImageButton) findViewById(R.id.left_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        rightButton = (ImageButton) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_txt);
        // The listener casts this view's context to an Activity, so the view must be created with
        // an Activity context.
        leftButton.setOnClickListener(new ExternListBackListener(BaseExternLocalListView.this));
    }

    /**
     * 创建刷新View
     */
    @Override
    public RefreshHeaderView createRefreshHeader() {
        // Returning null makes setupHeaderAndFooter turn off pulling to refresh.
        return null;
    }

}
