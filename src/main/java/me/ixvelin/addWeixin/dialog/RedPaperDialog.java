/*
 * Full-width dialog telling the user they received gold from someone. bind fills in the name,
 * gold, optional message and avatar from a JSON object and decides whether the price-edit link is
 * active. The confirm button closes the dialog. The edit view hands off to EditPriceClickListener,
 * which reads params and canEditPrice from this dialog, so bind has to run before that view is
 * clicked.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class RedPaperDialog extends Dialog {
    /**
     * Package-private so EditPriceClickListener can read currentPrice from it.
     */
    JSONObject params;

    public TextView nameView;
    private CacheableImageView imageView;
    private TextView contentView;
    private TextView goldView;
    public Button confirmButton;
    private TextView editView;
    private TextView goldContentView;
    public LinearLayout contentLayout;
    /**
     * Stays false unless bind finds isCanEditPrice, and keeps its earlier value when a later bind
     * lacks that key.
     */
    boolean canEditPrice;

    public RedPaperDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_send_wx);

        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        nameView = (TextView) findViewById(R.id.name);
        imageView = (CacheableImageView) findViewById(R.id.image);
        contentView = (TextView) findViewById(R.id.content);
        goldView = (TextView) findViewById(R.id.gold);
        confirmButton = (Button) findViewById(R.id.confirm);
        editView = (TextView) findViewById(R.id.edit);
        goldContentView = (TextView) findViewById(R.id.gold_content);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);

        confirmButton.setOnClickListener(new RedPaperCancelListener(this));
        editView.setOnClickListener(new EditPriceClickListener(this));
    }

    public void bind(JSONObject object) {
        params = object;
        // getBooleanValue gives false for a null value; the containsKey check leaves the previous
        // value in place when the key is missing.
        if(object.containsKey("isCanEditPrice")) {
            canEditPrice = object.getBooleanValue("isCanEditPrice");
        }
        goldContentView.setText(object.getString("goldContent"));
        // The message row is shown only when content is present and not blank; otherwise the whole
        // row is hidden.
        if(object.containsKey("content")
            && !StringUtil.isBlank(object.getString("content"))){
            contentLayout.setVisibility(View.VISIBLE);
            contentView.setText(object.getString("content"));
        }else {
            contentLayout.setVisibility(View.GONE);
        }
        // When editing is allowed, the label becomes an edit link with an icon on its left;
        // otherwise it shows only the unit text.
        if (canEditPrice) {
            editView.setText("修改定价");
            editView.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icn_price_edit, 0, 0, 0);
        } else {
            editView.setText("金币");
        }

        nameView.setText("已收到" + object.getString("name") + "馈赠的金币");
        // The gold count shows 18 when the key is absent.
        if (object.containsKey("gold")) {
            goldView.setText(object.getString("gold"));
        }else {
            goldView.setText("18");
        }

        String url = object.getString("url");
        // The avatar is drawn as a circle through the shared ImageLoader.
        ImageItem item = new ImageItem(url);
        item.setCircle(true);
        ImageLoader.getInstance().display(item, imageView);

    }

}
