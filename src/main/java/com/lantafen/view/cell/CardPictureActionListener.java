/*
 * Opens the link under the "next" key of one entry in a JSON array when a picture in a card header
 * cell is clicked, using the position it was built with.
 */
package com.lantafen.view.cell;

import android.view.View;

import com.alibaba.fastjson.JSONArray;

import me.ixvelin.addWeixin.core.JumpRouter;

class CardPictureActionListener implements View.OnClickListener {
    final CardPictureHeaderCell cell;
    final JSONArray items;
    final int position;

    CardPictureActionListener(CardPictureHeaderCell cell, JSONArray items,
            int position) {
        this.cell = cell;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            // A position outside the array, or an entry without "next", throws here, and the catch
            // below only logs it, so the click does nothing.
            JumpRouter.jump(items.getJSONObject(position).getString("next"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
