/*
 * A header cell built on RelativeLayout. bind fills the received and sent counts from sbj, each
 * followed by a bold unit character at m_size, plus a praise rate with a percent sign from the
 * top-level data. The views come from onFinishInflate.
 */
package me.ixvelin.addWeixin.cell.user;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;

public class UserEvaluateHeaderCellNew extends RelativeLayout implements CellBinder{

    private TextView praiseRateView ;
    private TextView outNumView ;
    private TextView inNumView ;

    public UserEvaluateHeaderCellNew(Context context) {
        super(context);
    }

    public UserEvaluateHeaderCellNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserEvaluateHeaderCellNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(Object obj, int position) {
        JSONObject data = (JSONObject) obj;
        JSONObject sbj = data.getJSONObject("sbj");
        // One styled unit string serves both counts; the span covers its single character, 0 to 1.
        SpannableString str = new SpannableString("个");
        str.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.m_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each count is set as plain text first, and the styled unit is appended after it, so only
        // the unit carries the span.
        inNumView.setText(sbj.getString("received"));
        inNumView.append(str);
        outNumView.setText(sbj.getString("send"));
        outNumView.append(str);
        praiseRateView.setText(data.getString("evaluateSp") + "%");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        praiseRateView = (TextView) findViewById(R.id.praise_rate);
        outNumView = (TextView) findViewById(R.id.out_num);
        inNumView = (TextView) findViewById(R.id.in_num);
    }
}
