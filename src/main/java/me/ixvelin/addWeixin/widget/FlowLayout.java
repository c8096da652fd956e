package me.ixvelin.addWeixin.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.ixvelin.addWeixin.StyleableAttrs;

/**
 * Lays children left to right and starts a new row when the next one would not fit. Gravity
 * decides how rows line up horizontally and where the whole block sits vertically.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class FlowLayout extends ViewGroup {
	public FlowLayout(Context context) {
		this(context, null);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.FlowLayout, defStyle, 0);
		try {
			// -1 is the default when the attribute is absent; only a positive value is applied.
			int gravity = styledAttributes.getInt(0, -1);
			if (gravity > 0)
				setGravity(gravity);
		}finally {
			styledAttributes.recycle();
		}
	}

	private static boolean isRtlSupported() {
		return Build.VERSION.SDK_INT >= 14;
	}

	/**
	 * Default gravity is top plus start, or left on API levels below 14.
	 */
	private int gravity = Gravity.TOP | (isRtlSupported() ? Gravity.START : Gravity.LEFT);
	private final List rows = new ArrayList();
	private final List rowHeights = new ArrayList();
	private final List rowOffsets = new ArrayList();

	protected FlowLayoutParams createDefaultLayoutParams() {
		// Both dimensions default to -1, which is MATCH_PARENT.
		return new FlowLayoutParams(-1, -1);
	}

	public FlowLayoutParams createLayoutParamsFromAttributes(AttributeSet attrs) {
		return new FlowLayoutParams(getContext(), attrs);
	}

	protected FlowLayoutParams createLayoutParamsFromSource(
			android.view.ViewGroup.LayoutParams p) {
		return new FlowLayoutParams(p);
	}

	protected LayoutParams generateDefaultLayoutParams() {
		return createDefaultLayoutParams();
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParamsFromAttributes(attrs);
	}

	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return createLayoutParamsFromSource(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof FlowLayoutParams;
	}

	public int getGravity() {
		return gravity;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		rows.clear();
		rowHeights.clear();
		rowOffsets.clear();

		// The row limit is the width without padding, as in onMeasure, so both passes break rows
		// in the same places.
		int n = getWidth() - getPaddingLeft() - getPaddingRight();
		final int m = getHeight();
		
		int i = getPaddingTop();
		List currentRow = new ArrayList();
		int maxRowHeight = 0;
		int elementsWidth = 0;
		// CENTER_HORIZONTAL centers a row by placing it half its free space in (ratio 0.5). RIGHT
		// pushes it right (ratio 1.0). Anything else keeps it left. Example: width 300, row
		// content 200 gives offset 50 plus left padding when centered.
		final int layoutHorizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
		float ratio = 0.0f;
		switch (layoutHorizontal) {
		case Gravity.CENTER_HORIZONTAL:
			ratio = 0.5f;
			break;
		case Gravity.RIGHT:
			ratio = 1.0f;
			break;
		}
		FlowLayoutParams lp;
		for (int k = 0; k < getChildCount(); ++k) {
			View child = getChildAt(k);
			// Children that are gone take up no space.
			if (child.getVisibility() == View.GONE)
				continue;
			lp = (FlowLayoutParams) child.getLayoutParams();
			final int childWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;
			final int childHeight = child.getMeasuredHeight() + lp.bottomMargin
					+ lp.topMargin;
			// A child wider than the whole layout still closes the current row first. If that row
			// is empty, an empty row of height 0 is recorded.
			if (elementsWidth + childWidth > n) {
				// finish row, but don't add current child
				rowHeights.add(Integer.valueOf(maxRowHeight));
				rows.add(currentRow);
				rowOffsets.add(Integer.valueOf((int) (ratio
						* (n - elementsWidth))
						+ getPaddingLeft()));

				i += maxRowHeight;
				maxRowHeight = 0;
				elementsWidth = 0;
				currentRow = new ArrayList();
			}

			// add current child to current row
			elementsWidth += childWidth;
			maxRowHeight = Math.max(maxRowHeight, childHeight);
			currentRow.add(child);
		}
		// finish the last row
		rowHeights.add(Integer.valueOf(maxRowHeight));
		rows.add(currentRow);
		rowOffsets.add(Integer.valueOf((int) (ratio * (n - elementsWidth))
				+ getPaddingLeft()));
		i += maxRowHeight;
		int verticalOffset = 0;
		// CENTER_VERTICAL centers the block of rows and BOTTOM aligns it to the bottom. Example: height
		// 400 with rows 300 tall gives a vertical offset of 50 when centered. Content taller than
		// the layout gives a negative offset.
		switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
		case Gravity.CENTER_VERTICAL:
			verticalOffset = (m - i) / 2;
			break;
		case Gravity.BOTTOM:
			verticalOffset = m - i;
			break;
		}
		int top = getPaddingTop();
		final int columnCount = rows.size();
		for (int row = 0; row < columnCount; ++row) {
			final int rowHeight = (Integer) rowHeights.get(row);
			currentRow = (List) rows.get(row);
			int left = (Integer) rowOffsets.get(row);
			int count = currentRow.size();

			for (int col = 0; col < count; ++col) {
				View view = (View) currentRow.get(col);
				if (view.getVisibility() == View.GONE) {
					continue;
				}
				lp = (FlowLayoutParams) view.getLayoutParams();
				// A MATCH_PARENT-height child is measured again to fill its row's height. Its
				// width is based on elementsWidth, which holds the last row's total width, not
				// this row's.
				if (lp.height == -1) {
					int widthSpec = 0;

					// handle width of the child
					if (lp.width == -1) {
						widthSpec = MeasureSpec.makeMeasureSpec(elementsWidth,
								MeasureSpec.EXACTLY);
					} else if (lp.width >= 0) {
						widthSpec = MeasureSpec.makeMeasureSpec(lp.width,
								MeasureSpec.EXACTLY);
					} else {
						widthSpec = MeasureSpec.makeMeasureSpec(elementsWidth,
								MeasureSpec.AT_MOST);
					}

					// the height of the child is set to the row height
					final int heightSpec = MeasureSpec.makeMeasureSpec(
							rowHeight - lp.topMargin - lp.bottomMargin,
							MeasureSpec.EXACTLY);

					view.measure(widthSpec, heightSpec);
				}

				final int width = view.getMeasuredWidth();
				final int height = view.getMeasuredHeight();

				// align top, bottom or center vertical
				int childTop = 0;
				// Vertical alignment inside a row is read from lp.index: CENTER_VERTICAL or CENTER
				// center the child and BOTTOM aligns it to the bottom; otherwise it sits at the row top.
				if (Gravity.isVertical(lp.index)) {
					switch (lp.index) {
					case Gravity.CENTER_VERTICAL:
					case Gravity.CENTER:
						childTop = (rowHeight - height - lp.topMargin - lp.bottomMargin) / 2;
						break;
					case Gravity.BOTTOM:
						childTop = rowHeight - height - lp.topMargin
								- lp.bottomMargin;
						break;
					default:
						childTop = 0;
						break;
					}
				}
				view.layout(left + lp.leftMargin, top + lp.topMargin
						+ childTop + verticalOffset, width + left + lp.leftMargin, height
						+ top + lp.topMargin + childTop + verticalOffset);

				left += width + lp.rightMargin + lp.leftMargin;
			}

			top += rowHeight;
		}

	}

	@Override
	protected void onMeasure(int wSpec, int hSpec) {
		// Each visible child is measured twice: first with measureChildWithMargins, then again
		// with specs built from its own layout params.
		super.onMeasure(wSpec, hSpec);
		int widthSize = MeasureSpec.getSize(wSpec) - getPaddingLeft()
				- getPaddingRight();
		int heightSize = MeasureSpec.getSize(hSpec);
		int widthMode = MeasureSpec.getMode(wSpec);
		int heightMode = MeasureSpec.getMode(hSpec);
		int height = getPaddingTop() + getPaddingBottom();
		int width = 0;

		int childCount = getChildCount();
		int rowHeight = 0;
		int currentWidth = 0;
		FlowLayoutParams lp;
		boolean isLastElement;
		for (int i = 0; i < childCount; ++i) {
			View child = getChildAt(i);
			// The last child closes the final row even when it is GONE, so the open row's height
			// is always counted.
			if (i == childCount - 1) {
				isLastElement = true;
			} else {
				isLastElement = false;
			}

			if (child.getVisibility() == GONE) {
				if (isLastElement) {
					width = Math.max(width, currentWidth);
					height = height + rowHeight;
				}
				continue;
			}

			measureChildWithMargins(child, wSpec, currentWidth, hSpec, height);

			int widthSpec, heightSpec;
			lp = (FlowLayoutParams) child.getLayoutParams();
			if (lp.width == -1) {
				widthSpec = MeasureSpec.makeMeasureSpec(widthSize
						- (lp.leftMargin + lp.rightMargin), MeasureSpec.EXACTLY);
			} else if (lp.width >= 0) {
				widthSpec = MeasureSpec.makeMeasureSpec(lp.width,
						MeasureSpec.EXACTLY);
			} else {
				widthSpec = MeasureSpec.makeMeasureSpec(widthSize,
						MeasureSpec.AT_MOST);
			}

			if (lp.height >= 0) {
				heightSpec = MeasureSpec.makeMeasureSpec(lp.height,
						MeasureSpec.EXACTLY);
			} else if (heightMode == MeasureSpec.UNSPECIFIED) {
				heightSpec = MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED);
			} else {
				heightSpec = MeasureSpec.makeMeasureSpec(heightSize,
						MeasureSpec.AT_MOST);
			}

			child.measure(widthSpec, heightSpec);

			int childWidth = child.getMeasuredWidth() + lp.leftMargin
					+ lp.rightMargin;

			// Wrapping here uses the width without padding. The first child's height replaces
			// rowHeight and does not add to the old row.
			if (currentWidth + childWidth > widthSize) { // need to switch to
															// next row
				width = Math.max(width, currentWidth);
				currentWidth = childWidth;
				height = height + rowHeight;
				rowHeight = child.getMeasuredHeight() + lp.topMargin
						+ lp.bottomMargin;
			} else { // continue same row
				currentWidth += childWidth;
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight()
						+ lp.topMargin + lp.bottomMargin);
			}
			if (isLastElement) {
				width = Math.max(width, currentWidth);
				height = height + rowHeight;
			}
		}
		width = width + getPaddingLeft() + getPaddingRight();

		// With an EXACTLY width spec the measured width is the full size from the spec, padding
		// included.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(wSpec)
				: width, heightMode == MeasureSpec.EXACTLY ? heightSize : height);
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void setGravity(int gravity) {
		if (this.gravity != gravity) {
			// With no horizontal bits (including the relative flag), start is used, or
			// left below API 14. With no vertical bits, top is used.
			if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
				gravity |= (isRtlSupported() ? Gravity.START : Gravity.LEFT);
			}

			if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
				gravity |= Gravity.TOP;
			}
			this.gravity = gravity;
			requestLayout();
		}
	}
}
