/*
 * Shows a dialog whose tip text and enter view are public fields; a touch outside does not close
 * it, though the back key can still cancel it.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class EnterHujiaDialog extends Dialog{
    public TextView tipView;
    public View enterView;

    public EnterHujiaDialog(Context context) {
        super(context, R.style.NormalDialogStyle);
        setContentView(R.layout.dialog_enter_hujia);
        enterView = findViewById(R.id.enter);
        tipView = (TextView) findViewById(R.id.tip);
        setCanceledOnTouchOutside(false);

    }


}
