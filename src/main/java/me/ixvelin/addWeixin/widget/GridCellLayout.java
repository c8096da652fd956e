/*
 * Lays out a single row of equal-width cells, each inflated from a layout resource named in
 * attributes, with fixed spacing between cells. readAttributes or setColumnNum inflates one cell
 * per column and estimates the column width from the screen width. onMeasure then recomputes the
 * width from the measured size, measures the cells and records the tallest cell height, which
 * onLayout gives to every cell. With no column count, as with the one-argument constructor,
 * onMeasure stops after the default measurement.
 */
package me.ixvelin.addWeixin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.ixvelin.addWeixin.StyleableAttrs;

public class GridCellLayout extends ViewGroup {

	private int columnNum;
	private int columnWidth;
	private int columnSpacing;
	private int cellResId;
	/**
	 * Tallest cell height measured so far. onMeasure only ever raises it, and onLayout gives every
	 * cell this height.
	 */
	private int calmHeight;
	private boolean squareCells;
	public GridCellLayout(Context context) {
		super(context);
	}

	public GridCellLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public GridCellLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}
	private void readAttributes(Context context, AttributeSet attrs){
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.GridCellLayout);
		// Attribute indexes are 1 for column count, 0 for spacing, 2 for the cell layout and 3 for
		// square cells, which defaults to true.
		columnNum = styledAttributes.getInt(1,0);
		columnSpacing = styledAttributes.getDimensionPixelSize(0,0);
		cellResId = styledAttributes.getResourceId(2, 0);
		squareCells = styledAttributes.getBoolean(3, true);
		styledAttributes.recycle();
		if (columnNum > 0 && cellResId != 0) {
			for (int i = 0; i < columnNum; i++) {
				inflate(context, cellResId, this);
			}
			// A first estimate from the screen width, which onMeasure replaces. Example: a 1080
			// screen, no padding, 3 columns and spacing 15 give (1080 - 30) / 3 = 350.
			columnWidth = (getResources().getDisplayMetrics().widthPixels
					- getPaddingLeft() - getPaddingRight() - (columnNum - 1)
					* columnSpacing)
					/ columnNum;
		}
	}
	public int getCalmHeight() {
		return calmHeight;
	}

	public int getColumnNam() {
		return columnNum;
	}

	public int getColumnWidth() {
		return columnWidth;
	}
	protected int getHeightAppendMargin() {
		return columnSpacing;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out at most columnNum cells, and no more than the children that exist.
        int childCount = Math.min(columnNum, getChildCount());
        for (int i = 0; i < childCount; i++) {
        	View childView = getChildAt(i);
        	// Cells sit side by side from the left padding, each one column width plus one spacing
        	// further right. Example: width 350 and spacing 15 with no padding put cell 2 at 730.
        	int left = columnWidth * i + columnSpacing * i + getPaddingLeft();
        	int top = getPaddingTop();
        	int right = left + columnWidth;
        	int bottom = top + calmHeight;
        	childView.layout(left, top, right, bottom);
        }
		
	}

	/**
	 * The lint suppression covers the call to measure from inside onMeasure in the final step.
	 */
	@SuppressLint("WrongCall")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (columnNum == 0) {
			return;
		}
		int cellWidth = (getMeasuredWidth() - getPaddingLeft()
				- getPaddingRight() - (columnNum - 1) * columnSpacing)
				/ columnNum;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec;
        if (squareCells) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        } else {
            // Without square cells, the cell height comes from the parent spec, as for
            // wrap_content.
            childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childCount = Math.min(columnNum, getChildCount());
        for (int i = 0; i < childCount; i++) {
        	View childView = getChildAt(i);
        	LayoutParams layoutParams = childView.getLayoutParams();
        	if(layoutParams!=null&&layoutParams.height>0){
        		childHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        	}
        	int childWidth = childView.getMeasuredWidth();
        	// A cell already measured at this cell width keeps its earlier measurement.
        	if(childWidth!=cellWidth){
        		childView.measure(childWidthSpec, childHeightSpec);
        	}
        	int childHeight = childView.getMeasuredHeight();
        	if(childHeight>calmHeight)
        		calmHeight = childHeight;
        }
        columnWidth = cellWidth;
        // A zero height from the default measurement is replaced by remeasuring at the tallest
        // cell plus spacing and padding. When that total is above zero, the second pass keeps it
        // and skips this step. Example: cell 200, spacing 10 and padding 8 and 8 give 226.
        if(getMeasuredHeight()==0){
        	int heightRated = calmHeight+getHeightAppendMargin()+getPaddingBottom()+getPaddingTop();
        	measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightRated, MeasureSpec.EXACTLY));
        }
	}
	@Override
	public void requestLayout() {
		super.requestLayout();
	}
	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
		removeAllViews();
		// Children are removed first, so a count of zero or a missing cell layout leaves the grid
		// empty with columnWidth unchanged.
		if (this.columnNum > 0 && cellResId != 0) {
			for (int i = 0; i < this.columnNum; i++) {
				inflate(getContext(), cellResId, this);
			}
			columnWidth = (getResources().getDisplayMetrics().widthPixels
					- getPaddingLeft() - getPaddingRight() - ((this.columnNum - 1)
					* columnSpacing))
					/ this.columnNum;
		}
	}
}
