/*
 * Bottom sheet dialog for picking an interest: a scrollable row of category tabs above a pager of
 * grids, one grid per page of CategoryItem lists from CategoryManager, plus dot indicators. Tabs,
 * pages and indicators are kept in step. A tab click pages to that category's first page. A page
 * change highlights the matching tab, scrolls it into view and redraws the dots from the page's
 * first item. Clicking a grid cell dismisses the dialog and hands that cell's JSON tag to the
 * ItemSelectCallback, if one is set.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.core.CategoryManager;
import me.ixvelin.addWeixin.widget.viewPage.NestViewPager;
import me.ixvelin.addWeixin.widget.viewPage.OnPageChangeListener;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 显示类别选择弹出窗口
 */
public class typeCategoryDialog extends Dialog implements AdapterView.OnItemClickListener, OnPageChangeListener {

    private ItemSelectCallback callback;
    private JSONArray categories;
    /**
     * The list of pages, each itself a List of CategoryItem; the code reads only each page's first
     * item, for its category id, page count and index.
     */
    List interestPages = new ArrayList();
    private LinearLayout tabContainer;
    private HorizontalScrollView tabScroll;
    /**
     * TextViews in the same order as categories, so a tab's index here is also its category index.
     */
    List tabViews = new ArrayList();
    private LinearLayout indicatorLayout;
    private ImageView cancelButton;
    private NestViewPager pager;
    private TypeCategoryPagerAdapter pagerAdapter;

    /**
     * Rebuilds one tab per category, tagged with the category id and given a
     * TypeCategoryTabListener, then highlights the first tab. With no categories, selectTab(0)
     * fails on the empty tabViews, and the constructor's catch absorbs that.
     */
    private void renderTabs() {
        this.tabContainer.removeAllViews();
        this.tabViews.clear();
        for (int i = 0; i < this.categories.size(); i++) {
            JSONObject elementAt = this.categories.getJSONObject(i);
            final TextView textView = new TextView(getContext());
            this.tabViews.add(textView);
            textView.setBackgroundColor(getContext().getResources().getColor(
                    R.color.white));
            textView.setTextColor(getContext().getResources().getColor(
                    R.color.black));
            textView.setText(elementAt.getString("name"));
            textView.setTag(elementAt.getString("id"));
            textView.setOnClickListener(new TypeCategoryTabListener(this));
            // -2 and -1 are WRAP_CONTENT and MATCH_PARENT: tabs size to their text and fill the
            // row's height.
            LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-2, -1);
            textView.setGravity(Gravity.CENTER);

            int dimension = (int) getContext().getResources().getDimension(
                    R.dimen.commonMargin);
            textView.setPadding(dimension, 0, dimension, 0);
            this.tabContainer.addView(textView, tabParams);
        }
        selectTab(0);
    }

    /**
     * 渲染Pageindicator，滑动指示条
     *
     * @param count      the number of pages.
     * @param pageNumber the selected page index.
     */
    private void renderIndicators(final int count, int pageNumber) {
        indicatorLayout.removeAllViews();
        int height = getContext().getResources().getDimensionPixelSize(
                R.dimen.commonMargin);
        for (int i = 0; i < count; i++) {
            final View view = new View(getContext());
            view.setBackgroundResource(R.drawable.icon_pager_indicator);
            // Each dot is a square of half the commonMargin size. For example, a 20 px margin
            // gives 10 px dots; with integer division, 15 px gives 75 / 10 = 7.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(height
                    * 5 / 10, height * 5 / 10);
            // Half of commonHalfMargin goes on each side, so neighbouring dots end up one
            // commonHalfMargin apart.
            l.leftMargin = getContext().getResources().getDimensionPixelSize(
                    R.dimen.commonHalfMargin) / 2;
            l.rightMargin = getContext().getResources()
                    .getDimensionPixelSize(R.dimen.commonHalfMargin) / 2;
            indicatorLayout.addView(view, l);
            // Only the dot at pageNumber is marked selected.
            view.setSelected(i == pageNumber);
        }
    }

    /**
     * 构造函数，初始化对话框内容
     */
    public typeCategoryDialog(Context context) {
        super(context, R.style.DialogWithAnimation);
        setContentView(R.layout.dialog_type_category);

        // 设置对话框在底部显示并占满屏幕宽度
        getWindow().getAttributes().gravity = Gravity.BOTTOM;

        // The attributes object is edited in place and then set back, which applies the bottom
        // gravity and full screen width.
        getWindow().getAttributes().width = context.getResources()
                .getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());
        // 设置Viewpager
        pager = (NestViewPager) findViewById(R.id.pager);
        // 获取兴趣分页数据
        interestPages = CategoryManager.getInstance().getPages();

        pagerAdapter = new TypeCategoryPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        // 获取分类列表
        categories = CategoryManager.getInstance().getCategories();
        tabContainer = (LinearLayout) findViewById(R.id.header_scrollable_container);
        tabScroll = (HorizontalScrollView) findViewById(R.id.header_scroll_container);
        indicatorLayout = (LinearLayout) findViewById(R.id.dicator_layout);
        // Tabs and first-page indicators are drawn inside a try, so missing or empty data leaves
        // the dialog without them instead of failing construction; the cancel button is still
        // wired below.
        try {

            renderTabs();
            // Indicator values come from the first item of the first page. For example, pageCount
            // 3 and pageIndex 0 draw three dots with the first one selected.
            renderIndicators(((CategoryItem) ((List) interestPages.get(0)).get(0)).pageCount,
                    ((CategoryItem) ((List) interestPages.get(0)).get(0)).pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelButton = (ImageView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new TypeCategoryCloseListener(this));
    }

    /**
     * 选择指定Category
     *
     * @param categoryId the categoryID.
     */
    void selectCategory(String categoryId) {
        // Pages are scanned in order, so the earliest page with this category id is shown; an
        // unknown id leaves the pager where it is.
        for (int i = 0; i < interestPages.size(); i++) {
            if (((CategoryItem) ((List) interestPages.get(i)).get(0)).categoryId.equals(categoryId)) {
                pager.setCurrentItem(i);
                break;
            }
        }
    }

    /*
     * 页面切换时，选中对应的分类标签并滚动到可见位置，然后刷新滑动指示条
     */
    @Override
    public void onPageSelected(int index) {
        // The page's first item gives the category id, which is matched against the categories'
        // "id" values to find the tab index.
        String categoryId = ((CategoryItem) ((List) interestPages.get(index)).get(0)).categoryId;
        int i = 0;
        while (i < this.categories.size()) {
            if (this.categories.getJSONObject(i).getString("id").equals(categoryId)) {
                // scrollTabIntoView calls selectTab again itself, so the tab is highlighted twice.
                selectTab(i);
                scrollTabIntoView(i);
                break;
            }
            i++;
        }
        // Dots are redrawn even when no tab matches the category.
        renderIndicators(((CategoryItem) ((List) interestPages.get(index)).get(0)).pageCount,
                ((CategoryItem) ((List) interestPages.get(index)).get(0)).pageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    /**
     * Without a callback, grid clicks only dismiss the dialog.
     */
    public void setOnItemSelectedCallback(ItemSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Highlights the tab at index with orange text on dark grey and marks it selected, and resets
     * every other tab to lighter black on white; all tabs keep the s_size text size. An index
     * outside tabViews throws.
     */
    public void selectTab(int index) {
        TextView textView = (TextView) this.tabViews.get(index);
        textView.setTextColor(getContext().getResources().getColor(
                R.color.black));
        // Size unit 0 is TypedValue.COMPLEX_UNIT_PX, so s_size is applied as raw pixels.
        textView.setTextSize(0,
                getContext().getResources().getDimensionPixelSize(
                        R.dimen.s_size));
        for (TextView textView2 : (List<TextView>) this.tabViews) {
            if (textView2 != textView) {
                textView2.setTextColor(getContext().getResources().getColor(
                        R.color.lighter_black));
                textView2.setTextSize(0, getContext().getResources().getDimensionPixelSize(R.dimen.s_size));
                textView2.setSelected(false);
                textView2.setBackgroundColor(getContext().getResources().getColor(R.color.white));
            } else {
                textView.setSelected(true);
                textView.setTextColor(getContext().getResources().getColor(R.color.orange));
                textView.setBackgroundColor(getContext().getResources().getColor(R.color.background_dark_grey));
                textView.setTextSize(0, getContext().getResources().getDimensionPixelSize(R.dimen.s_size));
            }
        }
    }

    /**
     * Scrolls the tab row just enough to show the tab at index. If the tab is cut off on the left,
     * its left edge is aligned; if it is cut off on the right, its right edge is aligned.
     */
    public void scrollTabIntoView(int index) {
        selectTab(index);
        int scrollX = this.tabScroll.getScrollX();
        // width is the visible right edge in content coordinates. For example, scrollX 100 and a
        // 300 px row show 100 to 400, so a tab spanning 380 to 460 scrolls to 460 - 300 = 160.
        int width = this.tabScroll.getWidth() + scrollX;
        View child = (View) this.tabViews.get(index);
        if (child.getLeft() < scrollX) {
            this.tabScroll.smoothScrollTo(child.getLeft(), 0);
        }
        if (child.getRight() > width) {
            this.tabScroll.smoothScrollTo(child.getRight() - this.tabScroll.getWidth(), 0);
        }
    }

    /**
     * Builds the grid for a pager position from that page's CategoryItem list, with the dialog
     * itself handling item clicks.
     */
    GridView createGrid(int index) {
        GridView gridView = (GridView) View.inflate(getContext(), R.layout.view_interest_grid, null);
        List list = (List) this.interestPages.get(index);
        gridView.setAdapter(new InterestGridAdapter(this, list));
        gridView.setOnItemClickListener(this);
        return gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The dialog is dismissed before the callback runs; the selection is the payload
        // InterestGridAdapter set as the cell's tag, and position and id are not used.
        dismiss();
        if (this.callback != null) {
            JSONObject jsonObject = (JSONObject) view.getTag();
            this.callback.onItemSelected(jsonObject);
        }
    }
}
