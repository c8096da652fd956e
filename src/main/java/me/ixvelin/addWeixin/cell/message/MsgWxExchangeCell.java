/*
 * Shows one exchange row that carries a red-packet image. bind reads the score, the subject and
 * the action status into fields that the helper listeners check when clicked. RedPaperClick acts
 * only on status 1. ExchangeHeaderClick and ExchangeTextClick act only when systemMessage is 0.
 * Non-system rows get a sex icon next to the name. A long press on the row or its children opens a
 * delete confirmation for the row's "id".
 */
package me.ixvelin.addWeixin.cell.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class MsgWxExchangeCell extends RelativeLayout implements View.OnLongClickListener, CellBinder {

    private CacheableImageView header;
    private TextView name;
    private TextView content;
    private TextView time;
    private TextView amount;
    JSONObject data;
    /**
     * The action status from the last bind, where 0 is expired, 1 is waiting to be opened and 2 is
     * opened. RedPaperClick reads it.
     */
    int status;
    private ImageView redPaper;
    /**
     * The isSystemMessage value from the last bind. 0 marks a row from a user, and then the header
     * and text clicks are active.
     */
    int systemMessage;

    public MsgWxExchangeCell(Context context) {
        super(context);
    }

    public MsgWxExchangeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Object obj, int offset) {
        data = (JSONObject) obj;
        // getIntValue gives 0 when a key is missing, so an absent score or isSystemMessage counts
        // as 0. "action" must itself be present for the status read below.
        int value = data.getIntValue("score");
        JSONObject subject = data.getJSONObject("sbj");
        JSONObject action = data.getJSONObject("action");
        systemMessage = data.getIntValue("isSystemMessage");
        status = action.getIntValue("status");
        // 0表示已过期
        // 1表示未过期待打开
        // 2表示已打开
        if (status == 0) {
            amount.setText("");
            redPaper.setImageResource(R.mipmap.icn_red_paper_overdue);
        } else if (status == 1) {
            amount.setText("");
            redPaper.setImageResource(R.mipmap.icn_red_paper_unread);
        } else if (status == 2) {
            // For example, value 25 gives "25\n金币" (25, then "gold coins" on a new line). Only the
            // first two characters, the digits, are bold.
            String amountStr = value+"\n金币";
            SpannableString ss = new SpannableString(amountStr);
            ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, String.valueOf(value).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            amount.setText(ss);
            redPaper.setImageResource(R.mipmap.icn_red_paper_read);
        }
        String imageUrl = subject.getJSONObject("icon").getString("url");
        ImageItem item = new ImageItem(imageUrl);
        item.setCircle(true);
        ImageLoader.getInstance().display(item, header);
        name.setText(subject.getString("name"));
        // "sex" must be present for non-system rows, because it is unboxed. System rows clear
        // every compound drawable, so a recycled cell drops the old icon.
        if (systemMessage == 0) {
            int sex = subject.getInteger("sex");
            if (sex == 1) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_m, 0);
            } else if (sex == 2) {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_w, 0);
            } else {
                name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icn_sex_s, 0);
            }
        } else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        content.setText(data.getString("msg"));
        time.setText(data.getString("ts"));

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = (CacheableImageView) findViewById(R.id.header);
        name = (TextView) findViewById(R.id.name);
        content = (TextView) findViewById(R.id.content);
        time = (TextView) findViewById(R.id.time);
        // The amount text view is the one with id image.
        amount = (TextView) findViewById(R.id.image);
        header.setOnClickListener(new ExchangeHeaderClick(this));

        redPaper = (ImageView) findViewById(R.id.red_paper);
        redPaper.setOnClickListener(new RedPaperClick(this));
        content.setOnClickListener(new ExchangeTextClick(this));
        setOnLongClickListener(this);
        content.setOnLongClickListener(this);
        redPaper.setOnLongClickListener(this);
        // The header, the packet image and the text each handle clicks, so each one also gets the
        // long-click handler.
        header.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        CommonTipDialog dialog = new CommonTipDialog(getContext());
        dialog.setContent("确定删除？");
        dialog.setConfirmListener(new ExchangeDeleteConfirm(this));
        dialog.show();
        return true;
    }
}
