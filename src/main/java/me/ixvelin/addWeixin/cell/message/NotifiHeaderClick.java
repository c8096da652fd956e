/*
 * Header click handler for a notification row. It jumps to the subject's "next" link with no
 * system-row check, and it needs the row to carry "sbj".
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

// open the subject's link
class NotifiHeaderClick implements View.OnClickListener {
    final MsgNotifiCell cell;

    NotifiHeaderClick(MsgNotifiCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        JumpRouter.jump(cell.data.getJSONObject("sbj").getString("next"));
    }
}
