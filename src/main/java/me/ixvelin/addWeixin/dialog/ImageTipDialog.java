/*
 * Fixed-width dialog that shows a title, an image and a confirm button. Callers set the text and
 * image through the setters and attach their own handler to the button returned by
 * getConfirmButton.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class ImageTipDialog extends Dialog {
    private TextView titleView;
    private ImageView imageView;
    private Button confirmButton;

    public ImageTipDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_image_tip);

        // Width comes from a dimension resource, converted to pixels and truncated to an int.
        int width = (int) context.getResources().
                getDimension(R.dimen.dialog_width);

        // The window attributes are changed in place and then set again so the window applies the
        // new width.
        getWindow().getAttributes().width = width;
        getWindow().setAttributes(getWindow().getAttributes());

        titleView = (TextView) findViewById(R.id.title);
        imageView = (ImageView) findViewById(R.id.image);
        confirmButton = (Button) findViewById(R.id.confirm);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

}
