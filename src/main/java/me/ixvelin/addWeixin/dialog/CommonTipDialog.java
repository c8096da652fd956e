/*
 * Shows a full-width tip with a title, content and cancel/confirm buttons, and handles both button
 * clicks itself. Each button runs its callback if one is set and then dismisses, so the callback
 * sees the dialog while it is still showing.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class CommonTipDialog extends Dialog implements View.OnClickListener{
    private TextView titleView;
    private TextView contentView;
    private Button cancelButton;
    private Button confirmButton;
    private DialogDoneCallback confirmListener;
    private DialogDoneCallback cancelListener;
    public CommonTipDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_common_tip);
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());
        titleView = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        contentView = (TextView) findViewById(R.id.content);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * The title has no setter here; its text is changed through this returned view.
     */
    public TextView getTitleView() {
        return titleView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setConfirmListener(DialogDoneCallback listener) {
        confirmListener = listener;
    }

    public TextView getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two buttons fall through with no effect.
        switch (v.getId()) {
            case R.id.cancel:
                if(cancelListener!=null) {
                    // Passes this dialog so the callback can read its views before dismiss runs.
                    cancelListener.onDialogDone(this);
                }
                dismiss();
                break;
            case R.id.confirm:
                if(confirmListener!=null) {
                    confirmListener.onDialogDone(this);
                }
                dismiss();
                break;
        }
    }
}
