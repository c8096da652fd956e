/*
 * Sends the screen's tag names to the server in one interest_add request and shows the loading
 * state until the reply arrives.
 */
package me.ixvelin.addWeixin.activity;

import android.view.View;

import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.core.AnalyticsHelper;

class TagsEditSaveClickListener implements View.OnClickListener {

    final TagsEditActivity activity;

    TagsEditSaveClickListener(TagsEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The analytics event is recorded only when canAddFromServer is false.
        if(!activity.canAddFromServer){
            AnalyticsHelper.trackEvent("register_custom_tag_next");
        }

        ApiRequest request = ApiRequest.forMethod(ApiMethod.interest_add);
        // The names become parameters tag_0, tag_1 and so on in list order; for example, two names
        // give tag_0 and tag_1.
        for (int i = 0; i < activity.tagNames.size(); i++) {
            request.putParam("tag_" + i, (String) activity.tagNames.get(i));
        }
        activity.requestManager.send(request);

        activity.showLoading();
    }
}
