/*
 * List page of the evaluations received by one user. loadUrl builds the request from a given URL,
 * or otherwise from the user_getEvaluates method with the id from the activity parameters. A
 * header cell above the list shows the handler's info, and a successful response sets the title to
 * the subject's name followed by the word for evaluations. Rows use a notification adapter with
 * deletion turned off.
 */
package me.ixvelin.addWeixin.views.notification;

import android.content.Context;
import android.view.View;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.api.ApiMethod;
import me.ixvelin.addWeixin.api.ApiRequest;
import me.ixvelin.addWeixin.api.ApiResponse;
import me.ixvelin.addWeixin.cell.user.UserEvaluateHeaderCellNew;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.views.base.BaseExternListView;
import me.ixvelin.addWeixin.views.message.NotificationAdapter;

public class UserEvaluateView extends BaseExternListView {

    private UserEvaluateHeaderCellNew headerCell;

    public UserEvaluateView(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(ApiRequest apiRequest, ApiResponse apiResponse) {
        super.onSuccess(apiRequest, apiResponse);
        Logger.warn("EvaluateView",apiResponse.getJson().toJSONString());
        // The response must contain info.sbj.name, because each lookup is used without a check.
        // For a subject named A, the title becomes A followed by 的评价.
        this.titleText.setText(apiResponse.getJson().getJSONObject("info").getJSONObject("sbj").getString("name") + "的评价");
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the page is shown, the header is bound to the handler's info and the rows are
        // refilled from the stored items.
        headerCell.bind(getHandler().getInfo(), 0);
        adapter.setJsonArray(handler.getItems());

    }

    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
        headerCell = (UserEvaluateHeaderCellNew) View.inflate(getContext(), R.layout.cell_user_evaluate_header_new,null);
        listView.addHeaderView(headerCell);
    }

    @Override
    public void loadUrl() {
        // A non-blank requestUrl is used first; otherwise the id parameter is added to the method
        // request's parameters.
        if(!StringUtil.isBlank(requestUrl)){
            this.handler.initRequestFromUrl(requestUrl);
        }else{
            this.handler.initRequest(ApiMethod.user_getEvaluates);
            String id = (String) this.activity.getParamMap().get("kViewParam_id");
            this.handler.getRequest().getParams().put("id", id);
        }
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        NotificationAdapter adapter = new NotificationAdapter();
        adapter.setCanDelete(false);
        return adapter;
    }

}
