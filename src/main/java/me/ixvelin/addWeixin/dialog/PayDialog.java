/*
 * Bottom-anchored, full-width payment chooser with Alipay and WeChat options. The two option views
 * are public so callers can attach the payment handlers, and the cancel icon closes the dialog.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import me.ixvelin.addWeixin.R;

public class PayDialog extends Dialog {
    private ImageView cancelView;
    public View alipayView;
    public View wechatView;

    public PayDialog(Context context) {
        super(context, R.style.DialogWithAnimation);
        setContentView(R.layout.dialog_pay);

        // BOTTOM gravity with screen width makes the dialog sit as a sheet along the bottom edge.
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        cancelView = (ImageView) findViewById(R.id.cancel);
        alipayView = findViewById(R.id.alipay_view);
        wechatView = findViewById(R.id.wechat_view);

        cancelView.setOnClickListener(new PayDialogCancelListener(this));
    }

}
