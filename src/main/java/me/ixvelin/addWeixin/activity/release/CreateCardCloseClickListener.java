/*
 * Click handler that ends the CreateCardActivity by calling finish; it sets no result itself.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

class CreateCardCloseClickListener
        implements View.OnClickListener {

    CreateCardCloseClickListener(CreateCardActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        activity.finish();
    }

    final CreateCardActivity activity;
}
