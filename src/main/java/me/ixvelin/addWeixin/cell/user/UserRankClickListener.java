/*
 * Jumps to the link captured when the rank cell was bound, so each re-bind's new listener decides
 * the target.
 */
package me.ixvelin.addWeixin.cell.user;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

class UserRankClickListener implements View.OnClickListener {
   final UserRankCell cell;
    final String link;

    UserRankClickListener(UserRankCell cell, String link) {
        this.cell = cell;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        JumpRouter.jump(link);
    }
}
