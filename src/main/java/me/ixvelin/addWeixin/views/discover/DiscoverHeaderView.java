/*
 * Header above the discover list with two sort tabs and a search area. After inflation it finds
 * its child views and wires their click listeners. The tab listeners restyle the tabs and report
 * the chosen sort to the callback given to setCallback, so that callback must be set before a tab
 * is tapped.
 */
package me.ixvelin.addWeixin.views.discover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class DiscoverHeaderView extends RelativeLayout {
    /**
     * Receives tab selections and is read directly by the tab click listeners; it stays null until
     * setCallback runs.
     */
    SortCallback callback;

    private View headerLayout;
    private TextView hotView;
    private TextView newsView;
    private TextView searchView;

    public DiscoverHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DiscoverHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverHeaderView(Context context) {
        super(context);
    }

    /**
     * Marks the hot tab as selected in orange and the news tab as unselected in dark grey;
     * selectNewsTab does the reverse.
     */
    public void selectHotTab(){
        hotView.setSelected(true);
        hotView.setTextColor(getResources().getColor(R.color.orange));
        newsView.setSelected(false);
        newsView.setTextColor(getResources().getColor(R.color.darker_grey));


    }

    public void selectNewsTab(){
        hotView.setSelected(false);
        hotView.setTextColor(getResources().getColor(R.color.darker_grey));
        newsView.setSelected(true);
        newsView.setTextColor(getResources().getColor(R.color.orange));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headerLayout=findViewById(R.id.layout);
        hotView=(TextView) findViewById(R.id.hot);
        newsView=(TextView) findViewById(R.id.news);
        searchView=(TextView) findViewById(R.id.search);

        headerLayout.setOnClickListener(new HeaderLayoutClickListener(this));
        hotView.setOnClickListener(new HotTabClickListener(this));
        newsView.setOnClickListener(new NewsTabClickListener(this));
    }

    public void setCallback(SortCallback sortCallback){
        this.callback=sortCallback;
    }
}
