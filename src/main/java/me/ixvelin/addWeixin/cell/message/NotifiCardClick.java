/*
 * Card click handler for a notification row that jumps to the "next" link of the row's "obj". A
 * row without "obj" throws inside the try block, and the exception is only printed, so the click
 * does nothing.
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

// open the object's link
class NotifiCardClick implements View.OnClickListener {
    final MsgNotifiCell cell;

    NotifiCardClick(MsgNotifiCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        try {
            JumpRouter.jump(cell.data.getJSONObject("obj").getString("next"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
