/*
 * Title-bar list base that keeps the inherited refresh header and load-more footer and sets no
 * title of its own. initViews looks up the bar widgets by id and makes the left image act as the
 * activity's back button.
 */
package me.ixvelin.addWeixin.views.base.local;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

/**
 * 本地使用的列表抽象父类
 */
public abstract class BaseLocalExternListView extends BaseLocalListView {
    protected ImageButton leftButton;
    protected TextView titleText;
    protected ImageButton rightButton;
    protected TextView rightText;

    public BaseLocalExternListView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_list_with_title;
    }

    @Override
    public void initViews() {
        super.initViews();
        leftButton = (ImageButton) findViewById(R.id.left_image);
        titleText = (TextView) findViewById(R.id.title_txt);
        rightButton = (ImageButton) findViewById(R.id.right_image);
        rightText = (TextView) findViewById(R.id.right_txt);
        // The listener casts the context to Activity, so a non-Activity context fails when the
        // button is clicked.
        leftButton.setOnClickListener(new LocalExternBackListener(BaseLocalExternListView.this));
    }

}
