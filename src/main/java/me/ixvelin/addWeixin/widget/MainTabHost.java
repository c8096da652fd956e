/*
 * Builds a row of equal-width tabs from a list of titles, separated by thin divider lines, and
 * highlights the tab at tabIndex. setTitles rebuilds every child from scratch. setTabIndex reuses
 * the stored titles to redraw with the new highlight, so titles must be set once before an index
 * change shows up. Each tab gets a click listener carrying its position; the selected-tab listener
 * is only stored here.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.main.MainTabCell;

public class MainTabHost extends LinearLayout {
	int tabIndex = 0;
	private List tabTitles;
	private List tabCells = new ArrayList<MainTabCell>();
	OnTabSelectedListener tabSelectedListener;

	public MainTabHost(Context context) {
		super(context);
	}

	public MainTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each title is cast to CharSequence, so the list must hold text. For example, three titles
	 * give tab, line, tab, line, tab: five children in all, since no divider follows the last tab.
	 */
	public void setTitles(List titles) {
		tabTitles = titles;
		this.removeAllViews();
		int length = titles.size();
		for (int idx = 0; idx < length; idx++) {
			View normalCell = LayoutInflater.from(getContext()).inflate(
					R.layout.cell_main_tab, this, false);
			TextView txt = (TextView) normalCell.findViewById(R.id.tab);
			txt.setText((CharSequence) titles.get(idx));
			txt.setSelected(false);
			// The highlighted tab differs from the others only in its selected state and darker
			// text color; both branches use the same text size.
			if (idx == tabIndex) {
				normalCell.setSelected(true);
				txt.setTextColor(getResources().getColor(R.color.lighter_black));
				txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimensionPixelSize(R.dimen.xxl_size));
			} else {
				normalCell.setSelected(false);
				txt.setTextColor(getResources().getColor(R.color.light_black));
				txt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						getResources().getDimensionPixelSize(R.dimen.xxl_size));
			}
			normalCell.setOnClickListener(new MainTabClickListener(this,idx));
			tabCells.add((MainTabCell) normalCell);
			// Zero width with weight 1 splits the row's width evenly among the tabs.
			addView(normalCell, new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));
			if (idx != length - 1) {
				// Dividers are 2 px wide, as tall as commonMargin, and centered in the row.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						2, (int) getResources().getDimension(
								R.dimen.commonMargin));
				params.gravity = Gravity.CENTER;
				View line = new View(getContext());
				line.setBackgroundColor(getResources().getColor(
						R.color.light_black));
				addView(line, params);
			}
		}
	}

	public void setTabIndex(int index) {
		tabIndex = index;
		if (tabTitles != null) {
			setTitles(tabTitles);
		}
	}
	
	public void setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
		this.tabSelectedListener = tabSelectedListener;
	}

}
