package me.ixvelin.addWeixin.cell.feed;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.ExchangeManager;
import me.ixvelin.addWeixin.util.NetworkUtils2;
import me.ixvelin.addWeixin.util.ToastUtil;

class FeedGalleryExchangeClick implements View.OnClickListener{
    final FeedGalleryCell cell;
    FeedGalleryExchangeClick(FeedGalleryCell cell){
        this.cell = cell;
    }

    /**
     * An already-faved card does nothing. Without a network a toast is shown. Otherwise the
     * exchange starts and is tracked.
     */
    @Override
    public void onClick(View v) {
        if (cell.faved) {
        } else if (!NetworkUtils2.isNetworkAvailable()) {
            ToastUtil.showToast((Activity) cell.getContext(), cell.getResources().getString(R.string.no_network));
        } else {
            com.a.a.e extra = new com.a.a.e();
            com.a.a.e sbj = cell.data.d("sbj");
            com.a.a.e icon = sbj.d("icon");


            extra.a("url", icon.l("url"));
            extra.a("id", sbj.l("id"));
            extra.a("name", sbj.l("name"));

            // "gold" is sent only when the subject has a price.
            if (sbj.containsKey("price")) {
                extra.a("gold", sbj.l("price"));
            }
            ExchangeManager.getInstance().prepareExchange(extra);

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("targetId", sbj.l("id"));
            AnalyticsHelper.trackEvent("tag_wx_exchange", data);
        }
    }
}
