/*
 * Intro pager that shows four raw images, with a dot indicator sized to the image count and a
 * button below. The layout reaches the base class through getLayoutId rather than being set here.
 */
package me.ixvelin.addWeixin.activity.Login;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.activity.base.BaseActivity;
import me.ixvelin.addWeixin.widget.PagerIndicator;

public class GuideActivity extends BaseActivity {
    /**
     * Page order follows this array, and indicator.setCount reads its length, so adding an image
     * also adds a dot.
     */
    static int[] guideImages =
            new int[]{
                    R.raw.icn_guide_one, R.raw.icn_guide_two, R.raw.icn_guide_three, R.raw.icn_guide_four
            };
    PagerIndicator indicator;
    private ViewPager pager;
    private Button button;

    @Override protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (PagerIndicator) findViewById(R.id.indicator);
        indicator.setCount(guideImages.length);
        button = (Button) findViewById(R.id.button);
        pager.setAdapter(new GuidePagerAdapter(this));
        button.setOnClickListener(new GuideClickListener(this));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
        // Marks the first page here, because the page change listener is only called on later page
        // changes.
        indicator.setCurrentSelected(0);
        button.setOnClickListener(new GuideReleaseClickListener(this));
    }
}
