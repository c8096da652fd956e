/*
 * Full-width confirm/cancel dialog with a message. It listens to both of its buttons itself, runs
 * the matching DialogActionCallback when one is set, and then dismisses whichever button was
 * pressed.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class PushDialog extends Dialog implements View.OnClickListener {
    private DialogActionCallback confirmListener;
    private DialogActionCallback cancelListener;
    private Button cancelButton;
    private Button confirmButton;
    private TextView contentView;

    public PushDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_tip);

        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        contentView = (TextView) findViewById(R.id.content);

        // Both buttons share this dialog as their listener, and onClick tells them apart by view
        // id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmListener(DialogActionCallback confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onClick(View view) {
        // Each branch runs its callback before dismiss, so the callback receives the dialog while
        // it is still showing. A null callback means the button only closes the dialog, and clicks
        // on any other id do nothing.
        switch (view.getId()) {
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onAction(this);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onAction(this);
                }
                dismiss();
                break;
        }
    }

}
