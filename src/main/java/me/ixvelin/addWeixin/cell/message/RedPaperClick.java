package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import com.a.a.e;

import me.ixvelin.addWeixin.core.ExchangeManager;

// request for red paper to open
class RedPaperClick implements View.OnClickListener {
    /**
     * Asks to open the red envelope, but only while its status is 1, unopened.
     */
    final MsgWxExchangeCell cell;

    RedPaperClick(MsgWxExchangeCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        if (cell.status == 1) {
            e user = cell.data.d("sbj");
            // Builds the user payload: id, name, gold amount, content and icon url. The message id
            // is passed separately.
            e userInfo = new e();
            userInfo.a("id", user.l("id"));
            userInfo.a("name", user.l("name"));
            userInfo.a("gold",cell.data.i("score"));
            userInfo.a("content",cell.data.l("cont"));
            userInfo.a("url",user.d("icon").l("url"));
            ExchangeManager.getInstance().openRedPaper(userInfo,cell.data.l("id"));
        }

    }
}
