/*
 * Search screen with a text field and a two-page pager, card search at page 0 and user search at
 * page 1, switched by two tab labels. currentTab follows the pager position and drives the tab
 * highlight and the field hint. Submitting a non-blank query pushes it into every page's request
 * params, reloads each page and records an analytics event.
 */
package me.ixvelin.addWeixin.views;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.AnalyticsHelper;
import me.ixvelin.addWeixin.util.StringUtil;
import me.ixvelin.addWeixin.util.ToastUtil;
import me.ixvelin.addWeixin.util.ViewUtil;
import me.ixvelin.addWeixin.views.base.BasePagerView;
import me.ixvelin.addWeixin.views.search.SearchCardView;
import me.ixvelin.addWeixin.views.search.SearchUserView;

public class SearchView extends BasePagerView {
    public SearchView(Context context) {
        super(context);
    }

    EditText input;
    private TextView cancelButton;
    // 卡片搜索

    private TextView cardTab;

    // 用户搜索
    private TextView userTab;

    /**
     * Index of the selected page: 0 means cards, and any other value means users.
     */
    int currentTab = 0;

    final void updateTabSelection(int currentTab)
    {
        // Any index other than 0 selects the user tab, so exactly one tab is ever marked selected.
        if (currentTab == 0) {
            cardTab.setSelected(true);
            userTab.setSelected(false);
        } else {
            cardTab.setSelected(false);
            userTab.setSelected(true);
        }
    }

    final void search()
    {
        String query = input.getText().toString();

        // A blank query only shows a toast and changes nothing else.
        if (StringUtil.isBlank(query))
        {
            ToastUtil.showToast((Activity) getContext(), "请输入搜索内容");
        } else {

            ViewUtil.hideKeyboard((Activity)getContext());

            // Every page gets the query, not only the visible one, so switching tabs later shows
            // results for the same term.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (getPageView(i) instanceof SearchUserView) {
                    ((SearchUserView) getPageView(i)).startLoading();
                } else if (getPageView(i) instanceof SearchCardView) {
                    ((SearchCardView) getPageView(i)).startLoading();
                }
                // The query is set in the page handler's params first, so the load that
                // onFirstShow starts uses it.
                getPageView(i).getHandler().getParams().set("query", query, true);
                getPageView(i).onFirstShow();
            }

            Map<String, String > eventInfo = new HashMap<String, String>();
            eventInfo.put("搜索词", query);
            // Records which tab was active at search time: card at 0, user otherwise.
            eventInfo.put("搜索类型", currentTab == 0? "卡片" : "用户" );
            AnalyticsHelper.trackEvent("关键词搜搜", eventInfo);
        }
    }


    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        this.currentTab = position;
        updateTabSelection(currentTab);

        if (position == 0)
        {
            input.setHint("搜索卡片");
        } else
        {
            input.setHint("搜索用户");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_search;
    }

    @Override
    public void initViews() {
        super.initViews();

        input = (EditText) findViewById2(R.id.edit);
        cancelButton = (TextView) findViewById2(R.id.search);
        cardTab = (TextView) findViewById2(R.id.card);
        userTab = (TextView) findViewById2(R.id.user);

        cancelButton.setText("取消");

        // Applies the initial highlight before any page change is reported.
        updateTabSelection(currentTab);

        input.addTextChangedListener(new SearchTextWatcher(this));
        input.setOnFocusChangeListener(new SearchFocusListener(this));

        input.setOnEditorActionListener(new SearchEditorActionListener(this));
        cardTab.setOnClickListener(new SearchFirstTabClickListener(this));

        userTab.setOnClickListener(new SearchSecondTabClickListener(this));

        cancelButton.setOnClickListener(new SearchBackClickListener(this));

        input.setHint("搜索卡片");
        // Focus goes to the field on open, and the card hint is the default to match tab 0.
        input.requestFocus();
    }

}
