/*
 * Click handler that closes the card type dialog, then opens ConfigManager's cardUrl through
 * ViewRouter.openWebPage titled 卡片说明, using the dialog's context.
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import me.ixvelin.addWeixin.core.ConfigManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class CardTypeHelpListener implements View.OnClickListener {
    final CardTypeSelectDialog dialog;

    CardTypeHelpListener(CardTypeSelectDialog cardTypeSelectDialog) {
        this.dialog = cardTypeSelectDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        ViewRouter.openWebPage(this.dialog.getContext(), ConfigManager.getInstance().cardUrl, "卡片说明");
    }
}
