/*
 * Click listener that dismisses its RedPaperDialog; RedPaperDialog attaches it to its confirm
 * button.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

class RedPaperCancelListener implements View.OnClickListener {
    final RedPaperDialog dialog;

    RedPaperCancelListener(RedPaperDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}
