package me.ixvelin.addWeixin.widget.viewPage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of MainActivity that holds the page stack (see core.PageManager).
 */
public class MainViewPager extends ViewPager {

    /**
     * Both constructors go through ViewPager, so the scroll state is tracked here as well.
     */
    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
