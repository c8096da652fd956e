/*
 * Shows a full-width filter panel that drops from the top of the screen. It has three text options
 * and two other areas, and each is wired to its own listener object that receives this dialog.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class CardFilterDialog extends Dialog{
    /**
     * Public, so any code holding the dialog can reach the option views.
     */
    public TextView allView;
    public TextView manView;
    public TextView womanView;
    public CardFilterDialog(Context context) {
        super(context, R.style.DialogWithTopAnimation);
        setContentView(R.layout.dialog_card_filter);
        getWindow().getAttributes().gravity = Gravity.TOP;
        getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        // Re-applies the edited window attributes so the top gravity and screen-wide width take
        // effect.
        getWindow().setAttributes(getWindow().getAttributes());
        findViewById(R.id.view1).setOnClickListener(new CardFilterDismissListener(this));
        findViewById(R.id.view2).setOnClickListener(new CardFilterCancelListener(this));
        allView = (TextView) findViewById(R.id.all);
        manView = (TextView) findViewById(R.id.man);
        womanView = (TextView) findViewById(R.id.woman);
        allView.setOnClickListener(new CardFilterConfirmListener(this));
        manView.setOnClickListener(new CardFilterResetListener(this));
        womanView.setOnClickListener(new CardFilterApplyListener(this));
    }
}
