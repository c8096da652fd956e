/*
 * Click handler that passes control entirely to checkContentAndPublish on the CreateCardActivity
 * it was built with.
 */
package me.ixvelin.addWeixin.activity.release;

import android.view.View;

class CreateCardBackClickListener
        implements View.OnClickListener {

    CreateCardBackClickListener(CreateCardActivity arg) {
        activity = arg;
    }

    public void onClick(View view) {
        activity.checkContentAndPublish();
    }

    final CreateCardActivity activity;
}
