/*
 * Weekly ranking list. loadUrl adds the rank type to the request from the activity's view params,
 * plus a card id when the type is "3". onShow sets the header caption and page title from the
 * result's type, then fills the rows from the handler's list.
 */
package me.ixvelin.addWeixin.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.adapter.base.BaseJsonArrayAdapter;
import me.ixvelin.addWeixin.views.base.BaseExternListView;

public class UserRankListView extends BaseExternListView {


    private View headerView;

    public UserRankListView(Context context) {
        super(context);
        // Inflated once and reused; updateHeader only changes its caption text.
        headerView = View.inflate(context, R.layout.view_header_rank, null);
    }

    private void updateHeader() {

        int type = handler.getResult().getInteger("type");

        // Types other than 1, 2 and 3 leave both caption and title empty; type 4, for example,
        // shows blank text. The result must carry an integer "type", because it is unboxed to int.
        String titleText = "";
        String txt = "";
        if (type == 1) {
            txt = "根据本周的金币充值数生成";
            titleText = "本周土豪榜";
        } else if (type == 2) {
            txt = "根据本周收到的金币生成";
            titleText = "本周人气榜";
        } else if (type == 3) {
            txt = "根据活动中获得的赞数生成";
            titleText = "本周活动榜";
        }

        ((TextView) headerView.findViewById(R.id.txt)).setText(txt);
        this.titleText.setText(titleText);

    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onShow() {
        super.onShow();

        updateHeader();

        adapter.setItems(handler.getList());
    }

    @Override
    public void initHeaderAndFooter() {
        super.initHeaderAndFooter();
        listView.addHeaderView(headerView);
    }


    @Override
    public void loadUrl() {
        super.loadUrl();



        String type = (String) getActivity().getViewParams().get(
                "kViewParam_rank_type");

        String cardId = (String) getActivity().getViewParams().get(
                "kViewParam_id");

        // The card id is sent only for type "3". Because the string literal is the receiver of
        // equals, a missing type sends no id and throws nothing.
        if ("3".equals(type)) {
            handler.getParams().put("id", cardId);
        }

        // The type param is the rank type the link gave.
        handler.getParams().put("type", type);
    }

    @Override
    public BaseJsonArrayAdapter createAdapter() {
        return new UserRankListAdapter(this);
    }

}
