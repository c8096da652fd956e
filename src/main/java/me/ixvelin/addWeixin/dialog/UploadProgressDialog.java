/*
 * Full-screen-style progress dialog for card generation. setProgress rewrites the title with a
 * percentage, and setCancelListener attaches the caller's handler to the cancel button.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import me.ixvelin.addWeixin.R;

public class UploadProgressDialog extends Dialog {
    private TextView titleView;
    private TextView cancelButton;

    public UploadProgressDialog(Context context) {
        super(context, R.style.DialogWithFullScreenWithOutAnimation);
        setContentView(R.layout.dialog_upload_progress);

        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        titleView = (TextView) findViewById(R.id.title);
        cancelButton = (TextView) findViewById(R.id.btnCancel);
    }

    public void setProgress(float progress) {
        // Shows at most two decimals and drops trailing zeros: 12.5f shows as 12.5%, 33.333f as
        // 33.33% and 100f as 100%. The value is not scaled, so 0.5f shows as 0.5%.
        DecimalFormat df = new DecimalFormat("#.##");
        titleView.setText("正在生成卡片" + df.format(progress) + "%");
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

}
