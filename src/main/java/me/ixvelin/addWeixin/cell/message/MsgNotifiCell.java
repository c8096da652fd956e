/*
 * Shows one notification row. bind loads the subject's round avatar, then writes the name and
 * action as a two-style line. It places the time under either the name or the description, and
 * shows an object thumbnail when the row has one. The data field is shared with three helpers. A
 * header click jumps to the subject's link and a click on the card jumps to the object's link. A
 * long press asks to delete the message by its "id".
 */
package me.ixvelin.addWeixin.cell.message;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.dialog.CommonTipDialog;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class MsgNotifiCell extends RelativeLayout implements View.OnLongClickListener, CellBinder {

    private CacheableImageView header;
    private TextView name;
    private TextView content;
    private TextView time;
    private CacheableImageView image;
    private TextView badReason;
    JSONObject data;

    public MsgNotifiCell(Context context) {
        super(context);
    }

    public MsgNotifiCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Object obj, int offset) {
        data = (JSONObject) obj;
        JSONObject subject = data.getJSONObject("sbj");
        // The row must carry "sbj" with "icon.url" and "name". A missing object here stops bind
        // with an exception.
        String imageUrl = subject.getJSONObject("icon").getString("url");
        ImageItem item = new ImageItem(imageUrl);
        item.setCircle(true);
        ImageLoader.getInstance().display(item, header);
        String username = subject.getString("name");
        // For example, name "Ann" and action "liked" give "Ann   liked", with len1 = 3 and len2 =
        // 11. Characters 0 to 3 get a bold, darker style, and 3 to 11 get the lighter color, which
        // covers the three spaces as well.
        String nameStr = username + "   " + data.getString("action");
        int len1 = username.length();
        int len2 = nameStr.length();
        SpannableString ss = new SpannableString(nameStr);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.lighter_black));
        // The dip flag is false, so the size is taken as raw pixels, which is what getDimension
        // has already converted to.
        ss.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.m_size), false), 0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan, 0, len1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.light_black));
        ss.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.m_size), false), len1, len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(colorSpan2, len1, len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setText(ss);
        // With a blank "desc", the content view is hidden, and the time moves up under the name
        // with no top padding. Otherwise the time sits under content_layout with a quarter-margin
        // top padding. Both branches set the rule, so a recycled cell never keeps the other
        // layout.
        if (StringUtil.isBlank(data.getString("desc"))) {
            content.setVisibility(View.GONE);
            time.setPadding(0, 0, 0, 0);
            ((LayoutParams) time.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.name);
            // addRule only changes the params object in place. Setting it back makes the view lay
            // itself out again with the new rule.
            time.setLayoutParams(time.getLayoutParams());
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(data.getString("desc"));
            time.setPadding(0, (int) getResources().getDimension(R.dimen.commonQuarterMargin), 0, 0);
            ((LayoutParams) time.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.content_layout);
            time.setLayoutParams(time.getLayoutParams());
        }

        if (data.containsKey("score")) {
            // When "score" exists, the time line adds "sent N gold coins" after the timestamp,
            // separated by three spaces.
            time.setText(data.getString("ts") + "   送出" + data.getString("score") + "枚金币");
        } else
            time.setText(data.getString("ts"));

        // A thumbnail is shown only when "obj" exists, and it needs "icon.url" inside it. Without
        // one the view is INVISIBLE rather than GONE, so it still holds its space in the layout.
        if (data.containsKey("obj")) {
            image.setVisibility(View.VISIBLE);
            String photoUrl = data.getJSONObject("obj").getJSONObject("icon").getString("url");
            ImageItem photoItem = new ImageItem(photoUrl);
            ImageLoader.getInstance().display(photoItem, image);
        } else {
            image.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = (CacheableImageView) findViewById(R.id.header);
        name = (TextView) findViewById(R.id.name);
        content = (TextView) findViewById(R.id.content);
        time = (TextView) findViewById(R.id.time);
        image = (CacheableImageView) findViewById(R.id.image);
        badReason = (TextView) findViewById(R.id.bad_reason);
        header.setOnClickListener(new NotifiHeaderClick(this));
        setOnClickListener(new NotifiCardClick(this));
        setOnLongClickListener(this);
        // The header has its own click listener, so it also gets the long-click handler to reach
        // the delete dialog.
        header.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        CommonTipDialog dialog = new CommonTipDialog(getContext());
        dialog.setContent("确定删除？");
        dialog.setConfirmListener(new NotifiDeleteConfirm(this));
        dialog.show();
        return true;
    }
}
