/*
 * Leaves the complaint page on click by asking PageManager to go back to the previous page.
 * Nothing that was entered is sent.
 */
package me.ixvelin.addWeixin.views;

import android.view.View;

import me.ixvelin.addWeixin.core.PageManager;

class ComplainResetClickListener implements View.OnClickListener {

    final ComplainView complainView;

    ComplainResetClickListener(ComplainView complainView) {
        this.complainView = complainView;
    }

    @Override
    public void onClick(View v) {
        PageManager.getInstance().goToPreviousPage();
    }
}
