/*
 * Opens the cell's next link through JumpRouter, reading it at click time so it follows whatever
 * data the cell holds then.
 */
package me.ixvelin.addWeixin.cell.user;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class UserCellNextClickListener implements View.OnClickListener {
    final UserCell cell;

    UserCellNextClickListener(UserCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        JumpRouter.jump(cell.data.getString("next"));
    }
}
