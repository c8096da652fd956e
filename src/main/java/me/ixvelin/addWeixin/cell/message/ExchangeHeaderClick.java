/*
 * Header click handler for an exchange row that jumps to the subject's "next" link. The
 * systemMessage flag is refreshed on every bind, so a recycled cell follows its current row.
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.core.JumpRouter;

// open the subject's link, only for non-system messages
class ExchangeHeaderClick implements View.OnClickListener {
    final MsgWxExchangeCell cell;

    ExchangeHeaderClick(MsgWxExchangeCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if (cell.systemMessage == 0) {
            JumpRouter.jump(cell.data.getJSONObject("sbj").getString("next"));
        }
    }
}
