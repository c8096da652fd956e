/*
 * Shows one accepted-request row from a JSON object. bind stores the row and its "sbj" subject,
 * then fills the head, the name with a sex icon, a masked account string and the evaluate button
 * state. The package-level fields data, subject, tip and popup are read by the helper listeners in
 * this package, so those listeners always act on the row that was bound last. A long press on the
 * row or any of its children opens a delete confirmation. showTipPopup creates a popup and shows
 * it below the tip after a short delay.
 */
package me.ixvelin.addWeixin.cell.message;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.views.UserHeadView;

public class MsgAcceptedCell extends RelativeLayout implements View.OnLongClickListener, CellBinder {

    private UserHeadView head;

    private TextView userName;
    TextView tip;
    private TextView evalButton;
    JSONObject subject;
    JSONObject data;

    /**
     * Kept as a field so showTipPopup can tell whether a popup is already showing, and so the
     * delayed task can reach it.
     */
    PopupWindow popup;

    public MsgAcceptedCell(Context context) {
        super(context);
    }

    public MsgAcceptedCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgAcceptedCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A new popup is built only when none exists or the last one is closed, so repeated calls
     * while it is open do nothing.
     */
    public void showTipPopup() {
        if (popup == null || !popup.isShowing()) {
            popup = new PopupWindow(View.inflate(getContext(), R.layout.view_message_tip_popwindow, null), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Setting a background together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setFocusable(true);
            popup.setOutsideTouchable(true);
            // The popup is shown from a task posted 50 ms later rather than right away, anchored
            // below the tip.
            evalButton.postDelayed(new PopupShowTask(this), 50);
        }
    }

    @Override
    public void bind(Object obj, int offset) {
        JSONObject acceptedObj = (JSONObject) obj;
        data = acceptedObj;
        // With no "sbj" object the name, id and head of the row are cleared.
        subject = acceptedObj.getJSONObject("sbj");
        if (subject == null) {
            userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            userName.setText("");
            tip.setText("");
            head.setVisibility(View.INVISIBLE);
        } else {
            head.setVisibility(View.VISIBLE);
            // "sex" must be present, because the Integer is unboxed to an int. A value of 1 or 2
            // picks its icon, and any other number gets the third icon.
            int sex = subject.getInteger("sex");
            if (sex == 1) {
                userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_m, 0);
            } else if (sex == 2) {
                userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_w, 0);
            } else {
                userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_s, 0);
            }
            head.setData(subject);
            String name = subject.getString("name");
            userName.setText(name);
            String wechat = subject.getString("wechat");
            // Every character except the first two and the last two is masked. For example,
            // "abcdefgh" has end = 6, so indices 2 to 5 become '*' and the result is "ab****gh".
            // "abcd" has end = 2, so the loop never runs and it stays as it is. Strings shorter
            // than 4 are left unmasked.
            if (wechat.length() >= 4) {
                char[] cs = wechat.toCharArray();
                int end = wechat.length() - 2;
                for (int i = 2; i < end; i++)
                    cs[i] = '*';
                wechat = String.valueOf(cs);
            }

            tip.setText("微信号：" + wechat);
            String txt;
            // "iscommended" must be present. A value of 1 marks the button as selected with the
            // text "evaluated", and anything else shows "to evaluate" unselected.
            if (acceptedObj.getInteger("iscommended") == 1) {
                txt = "已评价";
                evalButton.setSelected(true);
            } else {
                txt = "待评价";
                evalButton.setSelected(false);
            }
            evalButton.setText(txt);
            evalButton.setClickable(true);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        head = (UserHeadView) findViewById(R.id.user_head);
        userName = (TextView) findViewById(R.id.user_name);
        tip = (TextView) findViewById(R.id.tip);
        evalButton = (TextView) findViewById(R.id.eval_bt);
        // The tip and the evaluate button have their own click listeners, so they take touches
        // themselves. Each one also gets this long-click handler so that a press anywhere in the
        // row reaches the delete dialog.
        evalButton.setOnClickListener(new EvaluateClickListener(this));
        tip.setOnClickListener(new TipClickListener(this));
        setOnLongClickListener(this);
        evalButton.setOnLongClickListener(this);
        tip.setOnLongClickListener(this);
        head.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        CommonTipDialog dialog = new CommonTipDialog(getContext());
        dialog.setContent("确定删除？");
        dialog.setConfirmListener(new AcceptedDeleteConfirm(this));
        dialog.show();
        // Returns true, so the long press is consumed.
        return true;
    }
}
