/*
 * Full-width alert dialog with an image, a message and a confirm view. Its close icon dismisses
 * it, while the confirm view has no listener until a caller gets it through getConfirmView and
 * adds one.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class MessageAlertDialog extends Dialog {
    private ImageView cancelView;
    private ImageView imageView;
    private TextView contentView;
    private TextView confirmView;

    public MessageAlertDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_message_alert);

        // Window width is set to the screen width in pixels, then the attributes are applied
        // again.
        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        cancelView = (ImageView) findViewById(R.id.cancel);
        imageView = (ImageView) findViewById(R.id.image);
        contentView = (TextView) findViewById(R.id.content);
        confirmView = (TextView) findViewById(R.id.confirm);

        // The close icon only dismisses the dialog; no callback runs.
        cancelView.setOnClickListener(new DismissClickListener(this));
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setContent(String title) {
        contentView.setText(title);
    }

}
