/*
 * Builds a full-width bottom menu of card actions: share to Moments, share to a friend, report,
 * edit, pin to profile and cancel. Every label is set in code, and each option gets a separate
 * listener holding this dialog. setData stores the card the menu acts on. The three visibility
 * setters let the caller hide report, edit or pin for a given card, and each one toggles the
 * option together with its separator line, so no stray divider is left behind.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;

public class CardMoreDialog extends Dialog {
    private TextView shareMomentsView;
    private TextView shareFriendView;
    private TextView reportView;
    private TextView editView;
    private TextView pinView;
    private TextView cancelView;
    private View lineView;
    private View reportLineView;
    private View topLineView;
    public CardMoreDialog(Context context) {
        super(context, R.style.DialogWithAnimation);
        setContentView(R.layout.view_card_more_dialog);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        // Writing the modified attributes back applies the bottom gravity and the full screen
        // width.
        getWindow().setAttributes(getWindow().getAttributes());
        shareMomentsView = (TextView) findViewById(R.id.textView1);
        shareFriendView = (TextView) findViewById(R.id.textView2);
        reportView = (TextView) findViewById(R.id.textView3);
        editView = (TextView) findViewById(R.id.textView4);
        pinView = (TextView) findViewById(R.id.textView5);
        topLineView = findViewById(R.id.top_line);
        reportLineView = findViewById(R.id.report_line);
        cancelView = (TextView) findViewById(R.id.cancel);
        lineView = findViewById(R.id.line);
        shareMomentsView.setText("分享到朋友圈");
        shareFriendView.setText("分享给微信好友");
        reportView.setText("举报");
        editView.setText("编辑");
        pinView.setText("在个人主页置顶");

        cancelView.setText("取消");
        cancelView.setOnClickListener(new CardMoreCloseListener(this));
        pinView.setOnClickListener(new CardMoreActionListener(this));
        reportView.setOnClickListener(new CardMoreReportListener(this));
        editView.setOnClickListener(new CardMoreEditListener(this));
        shareMomentsView.setOnClickListener(new CardMoreShareMomentsListener(this));
        shareFriendView.setOnClickListener(new CardMoreShareWechatListener(this));
    }

    public void setData(JSONObject d) {
        data = d;
    }

    /**
     * Package-private, so it is visible to classes in this package; it stays null until setData
     * runs.
     */
    JSONObject data;

    /**
     * Pin goes with top_line, edit with line and report with report_line; hiding an option hides
     * its line too.
     */
    public void setPinVisible(boolean show) {
        if(!show) {
            pinView.setVisibility(View.GONE);
            topLineView.setVisibility(View.GONE);
        } else {
            pinView.setVisibility(View.VISIBLE);
            topLineView.setVisibility(View.VISIBLE);
        }
    }
    public void setEditVisible(boolean show) {
        if(!show) {
            editView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
    }
    public void setReportVisible(boolean show) {
        if(!show) {
            reportLineView.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
        } else {
            reportLineView.setVisibility(View.VISIBLE);
            reportView.setVisibility(View.VISIBLE);
        }
    }
}
