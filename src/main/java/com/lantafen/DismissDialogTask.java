/*
 * Runnable posted 2000 ms after the card-created dialog appears; it dismisses the dialog only if
 * still showing, since the user may have closed it first.
 */
package com.lantafen;

import me.ixvelin.addWeixin.dialog.CreateCardSuccessDialog;

class DismissDialogTask implements Runnable {

    public void run() {
        if(dialog.isShowing())
            dialog.dismiss();
    }

    DismissDialogTask(BaseCardPager basecardpager, CreateCardSuccessDialog createcardsuccessdialog)
    {
        super();
        pager = basecardpager;
        dialog = createcardsuccessdialog;
    }

    final BaseCardPager pager;
    final CreateCardSuccessDialog dialog;
}
