package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.util.PrefsHelper;
import me.ixvelin.addWeixin.util.StringUtil;

/**
 * Click handler for an accepted row's tip. The first click on a device with a blank stored tip
 * preference writes a non-blank marker under that same key, so the check never fires again. Every
 * click, first or not, then shows the exchange result for the bound row.
 */
class TipClickListener implements View.OnClickListener {
    final MsgAcceptedCell cell;

    TipClickListener(MsgAcceptedCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        String ext = PrefsHelper.getStringWithDefault("Preference_messge_tip", "");
        if (StringUtil.isBlank(ext)) {
            PrefsHelper.putString("Preference_messge_tip", "Preference_messge_tip");
        }
        ExchangeManager.getInstance().showExchangeSuccess(cell.data);
    }
}
