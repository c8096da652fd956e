/*
 * Shows the result of an exchange: a circular avatar, the name and the WeChat ID from the sbj
 * object passed to bindData, plus a close icon and a button labelled to copy and open WeChat.
 * bindData must run before the dialog is shown, since the name view is only looked up there and
 * the rest stays blank until then.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class ExchangeSuccessDialog extends Dialog{
   private TextView nameView;
    private ImageView cancelView;
    private TextView tipView;
    private CacheableImageView imageView;
    private TextView confirmView;

    public ExchangeSuccessDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_exchange_success);
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());
        cancelView = (ImageView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(new ExchangeCloseListener(this));
        tipView = (TextView) findViewById(R.id.tip);
        imageView = (CacheableImageView) findViewById(R.id.image);
        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setText("复制并打开微信");
        confirmView.setOnClickListener(new ExchangeCopyListener(this));
    }

    /**
     * Set by bindData; null before that.
     */
    JSONObject data;

    public void bindData(JSONObject d) {
        data = d;
        nameView = (TextView) findViewById(R.id.name);
        JSONObject subject = d.getJSONObject("sbj");
        tipView.setText("微信号:"+subject.getString("wechat"));
        // Starting at index 4 skips the four-character label, so only the ID itself is resized to
        // 14dip.
        SpannableString span = new SpannableString(tipView.getText().toString());
        //设置字体大小 true表示前面的字体大小单位为dip，false表示前面的字体大小单位为像素px
        span.setSpan(new AbsoluteSizeSpan(14,true),4,span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipView.setText(span);
        String name = subject.getString("name");
        nameView.setText(name);
        // sbj must hold icon.url; the avatar is drawn cropped to a circle.
        JSONObject avatar = subject.getJSONObject("icon");
        ImageItem item = new ImageItem(avatar.getString("url"));
        item.setCircle(true);
        ImageLoader.getInstance().display(item, imageView);
    }
}
