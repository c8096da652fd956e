/*
 * Bottom-anchored, full-width tip sheet with a title, a message and a cancel item. Callers fill in
 * the title and message through the getters and can hide the cancel area, and the cancel text
 * dismisses the dialog through TipDismissListener.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class TipDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private TextView messageView;
    private DialogShownCallback confirmListener;
    private DialogShownCallback cancelListener;
    private TextView cancelTextView;
    private View cancelView;

    public TipDialog(Context context) {
        super(context, R.style.DialogWithAnimation);
        setContentView(R.layout.view_background_tip_dialog);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        titleView = (TextView)findViewById(R.id.textView1);
        messageView = (TextView)findViewById(R.id.textView2);
        cancelTextView = (TextView) findViewById(R.id.cancel);
        cancelView = findViewById(R.id.cancel_view);

        // The cancel label is set here; callers can change it through getCancelTextView.
        cancelTextView.setText("取消");

        cancelTextView.setOnClickListener(new TipDismissListener(this));

    }

    /**
     * Hides the whole cancel area, not only its text.
     */
    public void hideCancelView(){
        cancelView.setVisibility(View.GONE);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getCancelTextView() {
        return cancelTextView;
    }

    /**
     * Handles clicks from views whose listener is set to this dialog and tells cancel and confirm
     * apart by id; the matching callback runs first when it is non-null, then the dialog is
     * dismissed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (cancelListener != null) {
                    cancelListener.onDialogShown(this);
                }
                dismiss();
                break;
            case R.id.confirm:
                if (confirmListener != null) {
                    confirmListener.onDialogShown(this);
                }
                dismiss();
                break;
        }
    }


}
