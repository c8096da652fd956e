/*
 * Bottom sheet that pages through groups of interest tags in a NestViewPager. tagGroups holds one
 * list of interest JSON objects per page, and createPage lays out a page as rows of three cells
 * separated by 1-pixel dark-grey lines. onPageSelected marks the matching child of the indicator
 * layout as selected and clears the others.
 */
package me.ixvelin.addWeixin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.widget.viewPage.NestViewPager;
import me.ixvelin.addWeixin.widget.viewPage.OnPageChangeListener;

public class TagsSelectDialog extends Dialog implements AdapterView.OnItemClickListener,
        OnPageChangeListener {
    private TagsSelectPagerAdapter pagerAdapter;
    private ImageView cancelView;
    private LinearLayout indicatorLayout;
    private NestViewPager pager;
    /**
     * Untyped list of pages; each element must itself be a List of JSONObject cells, because
     * createPage casts it that way.
     */
    List tagGroups = new ArrayList<>();

    /**
     * Cells per row; the padding for a short last row in createPage covers only one or two cells,
     * which matches three columns.
     */
    private static int columnCount = 3;

    public TagsSelectDialog(Context context) {
        super(context, R.style.DialogWithAnimation);
        setContentView(R.layout.dialog_tags_select);

        getWindow().getAttributes().gravity = Gravity.BOTTOM;
        getWindow().getAttributes().width = context.getResources().
                getDisplayMetrics().widthPixels;
        getWindow().setAttributes(getWindow().getAttributes());

        cancelView = (ImageView) findViewById(R.id.cancel);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicate_layout);
        pager = (NestViewPager) findViewById(R.id.pager);
        pager.setOnPageChangeListener(this);

        pagerAdapter = new TagsSelectPagerAdapter(this);
        // Exceptions from setting the adapter are printed and otherwise ignored.
        try {
            pager.setAdapter(pagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelView.setOnClickListener(new TagsSelectDismissListener(this));

    }

    /**
     * Empty weighted view that takes one cell's share of the row, so cells in a short last row
     * keep the same width as cells in full rows.
     */
    private void addSpacer(LinearLayout row) {
        row.addView(new View(getContext()),
                new LayoutParams(0, 1, 1.0f));
    }

    /**
     * One-pixel-high slot with weight 1 in the given colour, used to build the bottom border under
     * a short last row.
     */
    private void addColoredDivider(LinearLayout row, int colorId) {
        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().
                getColor(colorId));
        row.addView(v, new LayoutParams(0, 1, 1.0f));
    }

    private void addInterestCell(JSONObject interest, LinearLayout row) {
        View v = View.inflate(getContext(), R.layout.cell_single_interest, null);
        // Zero width with weight 1 splits the row equally between its cells.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        // The inflated root must implement CellBinder; the position passed is always 0.
        CellBinder binder = (CellBinder) v;
        binder.bind(interest, 0);
        row.addView(v, layoutParams);
    }

    /**
     * 添加竖直分割线
     */
    private void addVerticalDivider(LinearLayout row) {
        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().
                getColor(R.color.dark_grey));
        // One pixel wide and as tall as the row.
        row.addView(v, new LayoutParams(1, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one page from tagGroups at index. Each row gets a divider above it, a vertical line
     * follows each cell except the third, and a short last row is padded with spacers. status
     * records how many cells the last row holds (0 means a full row or an empty page) so the
     * bottom border can match.
     */
    View createPage(int index) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        List rows = (List) tagGroups.get(index);

        LinearLayout row = null;
        int status = 0;
        int columnIndex = 0;
        for (int i = 0; i < rows.size(); i++) {
            // The first cell gets the top border and the first row.
            if (row == null) {
                addHorizontalDivider(container);
                row = addRow(container);
            }
            // When the row is full, a divider and a new row are added and the column count returns
            // to 0.
            if (columnIndex >= columnCount) {
                addHorizontalDivider(container);
                row = addRow(container);
                columnIndex = 0;
            }
            addInterestCell((JSONObject) rows.get(i),row);
            if (columnIndex < columnCount - 1) {
                addVerticalDivider(row);
            }
            columnIndex++;
            // At the last cell, the row is padded to three slots. With 7 cells the last row holds
            // one, so columnIndex is 1 after the increment, two spacers are added and status
            // becomes 1.
            if (i + 1 >= rows.size()) {
                if (columnIndex == 1) {
                    status = 1;
                    addSpacer(row);
                    addSpacer(row);
                } else if (columnIndex == 2) {
                    status = 2;
                    addSpacer(row);
                }
            }
        }
        // A full last row or an empty page gets one plain full-width line. A short row gets a row
        // of three thin segments instead: dark grey under each filled cell and white under each
        // spacer.
        if (status == 0) {
            addHorizontalDivider(container);
        } else if (status == 1) {
            row = addRow(container);
            addColoredDivider(row, R.color.dark_grey);
            addColoredDivider(row, R.color.white);
            addColoredDivider(row, R.color.white);
        } else if (status == 2) {
            row = addRow(container);
            addColoredDivider(row, R.color.dark_grey);
            addColoredDivider(row, R.color.dark_grey);
            addColoredDivider(row, R.color.white);
        }

        return container;
    }

    private void addHorizontalDivider(LinearLayout container) {
        View v = new View(getContext());
        v.setBackgroundColor(getContext().getResources().
                getColor(R.color.dark_grey));
        container.addView(v,new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    private LinearLayout addRow(LinearLayout container) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(row, new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int index) {
        // Only the indicator at index ends up selected; every other one is cleared.
        for (int i = 0; i < tagGroups.size(); i++) {
            View viewItem = indicatorLayout.getChildAt(i);
            viewItem.setSelected(i == index);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
