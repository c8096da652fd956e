package me.ixvelin.addWeixin.activity.Login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The first character typed turns the gold coin once, which then shows the price of the WeChat id.
 */
class InPutWxTextWatcher implements TextWatcher {

    final InPutWxActivity activity;

    InPutWxTextWatcher(InPutWxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // dialogShown is set before the animation starts, so it never replays on further typing,
        // nor after clearing and retyping. Text that stays empty never triggers it.
        if (!activity.dialogShown && s.length() > 0) {
            activity.dialogShown = true;
            activity.playRotateAnimation();
        }
    }
}
