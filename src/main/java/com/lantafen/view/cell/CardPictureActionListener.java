package com.lantafen.view.cell;

import android.view.View;

import com.a.a.b_2;

import me.ixvelin.addWeixin.core.JumpRouter;

/**
 * Jumps to the "next" target of the item at a fixed position, which is captured when the listener
 * is built.
 */
class CardPictureActionListener implements View.OnClickListener {
    final CardPictureHeaderCell cell;
    final b_2 items;
    final int position;

    CardPictureActionListener(CardPictureHeaderCell cell, b_2 items,
            int position) {
        this.cell = cell;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A failed lookup or jump is only logged, so the click then does nothing.
        try {
            JumpRouter.jump(items.a(position).l("next"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
