/*
 * Click handler that closes the card's more-actions dialog and then calls
 * CardActionManager.topItem with the main activity and the card's "id".
 */
package me.ixvelin.addWeixin.dialog;

import android.view.View;

import me.ixvelin.addWeixin.activity.MainActivity;
import me.ixvelin.addWeixin.core.CardActionManager;

class CardMoreActionListener implements View.OnClickListener {
    final CardMoreDialog dialog;

    CardMoreActionListener(CardMoreDialog cardMoreDialog) {
        this.dialog = cardMoreDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The dialog data is read after dismiss, so it needs an "id" entry; a missing one passes
        // null.
        CardActionManager.getInstance().topItem(MainActivity.getInstance(), this.dialog.data.getString("id"));
    }
}
