/*
 * Shows a full-width dialog whose content and action texts the caller fills in through setContent
 * and setAction after construction; no click handling is attached here.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class CreateCardSuccessDialog extends Dialog {
    private TextView contentView;
    private TextView actionView;
    public CreateCardSuccessDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.view_card_create_dialog);
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        // Writes the width change back to the window so it takes effect.
        getWindow().setAttributes(getWindow().getAttributes());
        contentView = (TextView) findViewById(R.id.content);
        actionView = (TextView) findViewById(R.id.action);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setAction(String action) {
        actionView.setText(action);
    }
}
