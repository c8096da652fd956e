/*
 * Shows a full-width text-entry dialog with its own listener on the close icon. The title, tip,
 * edit and confirm views are public fields, and confirm gets no listener in this constructor.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class EditWxDialog extends Dialog{
    public TextView titleView;
    public ImageView cancelView;
    public EditText editView;
    public TextView tipView;
    public TextView confirmView;

    public EditWxDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_edit_wx);
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());
        cancelView = (ImageView) findViewById(R.id.cancel);
        titleView = (TextView) findViewById(R.id.title);
        tipView = (TextView) findViewById(R.id.tip);
        confirmView = (TextView) findViewById(R.id.confirm);
        editView = (EditText) findViewById(R.id.edit);
        cancelView.setOnClickListener(new EditWxCloseListener(this));
    }

    /**
     * Returns the current input as a String, an empty one when nothing is typed; it is not
     * trimmed.
     */
    public String getText() {
        return editView.getText().toString();
    }
}
