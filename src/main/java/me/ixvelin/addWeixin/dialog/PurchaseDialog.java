/*
 * Full-width purchase dialog. bind fills in a person's name, gold cost and circular avatar from a
 * JSON object. The caller reads the typed message through getContent and handles the public
 * confirm button.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.image.CacheableImageView;
import me.ixvelin.addWeixin.image.ImageLoader;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.widget.request.ImageItem;

public class PurchaseDialog extends Dialog {
    private JSONObject params;
    public TextView nameView;
    private CacheableImageView imageView;
    public EditText contentView;
    private TextView goldView;
    public Button confirmButton;

    public PurchaseDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_purchase);

        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        nameView = (TextView) findViewById(R.id.name);
        imageView = (CacheableImageView) findViewById(R.id.image);
        contentView = (EditText) findViewById(R.id.content);
        goldView = (TextView) findViewById(R.id.gold);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    /**
     * Returns the typed text, or null when it is blank, so callers test for null rather than for
     * emptiness.
     */
    public String getContent(){
        if (!StringUtil.isBlank(contentView.getText().toString())) {
            return contentView.getText().toString();
        }else {
            return null;
        }
    }

    /**
     * Stores the object in params and fills the views from its name, gold and url keys.
     */
    public void bind(JSONObject object) {
        params = object;

        nameView.setText("得到" + object.getString("name") + "的微信号需要"
                + object.getString("gold") + "金币");
        // The count view shows 18 when the gold key is absent; the sentence above is built from
        // getString either way.
        if (object.containsKey("gold")) {
            goldView.setText(object.getString("gold"));
        }else {
            goldView.setText("18");
        }

        String url = object.getString("url");
        ImageItem item = new ImageItem(url);
        // The avatar is drawn as a circle and loaded into the cacheable image view through the
        // shared ImageLoader.
        item.setCircle(true);
        ImageLoader.getInstance().display(item, imageView);
    }

}
