/*
 * Click handler for the evaluate button of an accepted row. It logs an analytics event, then
 * builds an evaluate page request from the cell's subject and shows it.
 */
package me.ixvelin.addWeixin.cell.message;

import android.view.View;

import me.ixvelin.addWeixin.activity.params.ActionRequest;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.core.PageManager;
import me.ixvelin.addWeixin.core.ViewRouter;

class EvaluateClickListener implements View.OnClickListener {
    final MsgAcceptedCell cell;

    EvaluateClickListener(MsgAcceptedCell cell) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        AnalyticsHelper.trackEvent("notification_evaluate");
        // cell.subject is whatever the last bind stored, which is null when that row had no "sbj"
        // object.
        ActionRequest req = ViewRouter.createEvaluatePage(cell.subject);
        PageManager.getInstance().showPage(req);

    }
}
