/*
 * Small fixed-width dialog that shows an image and a line of text, both set by the caller; it has
 * no buttons or listeners of its own.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class SimpleImageAndTxtDialog extends Dialog {
    private TextView contentView;
    private ImageView imageView;

    public SimpleImageAndTxtDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_simple_image_and_txt);

        // Width comes from its own dimension resource and is truncated to whole pixels.
        int width = (int) context.getResources().
                getDimension(R.dimen.dialog_simple_image_and_txt_width);

        getWindow().getAttributes().width = width;
        getWindow().setAttributes(getWindow().getAttributes());

        contentView = (TextView) findViewById(R.id.content);
        imageView = (ImageView) findViewById(R.id.image);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setContent(String title) {
        contentView.setText(title);
    }

}
