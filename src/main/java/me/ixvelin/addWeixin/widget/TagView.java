/*
 * Lays out clickable tags as wrapped rows of horizontal LinearLayouts, with an optional trailing
 * empty tag, and tracks one selected tag by its flat index across all rows. setTags waits until
 * the view has a measured width, then creates and measures each tag and fills rows left to right.
 * A click moves the selection, reports the new index to the index listener and passes the tag text
 * to the load callback.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.StyleableAttrs;
import me.ixvelin.addWeixin.cell.tag.TagSelectableCell;
import me.ixvelin.addWeixin.log.Logger;

public class TagView extends LinearLayout implements View.OnClickListener {
	private int tagTextId;
	private int tagLayoutRes;
	private LoadCallback tagClickListener;
	private IndexListener tagSelectListener;
	private boolean hasEmptyTag = false;
	private int selectedIndex = 0;

	public TagView(Context context) {
		super(context);
	}

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	private View createTagView(String tag) {
		View view;
		// The literal string "null" marks the extra empty tag, which uses its own layout instead
		// of the configured one. When hasEmptyTag is set, a real tag with that text is treated the
		// same way.
		if (hasEmptyTag && tag.equals("null")) {
			view = View.inflate(getContext(), R.layout.tags_empty, null);
		} else {
			view = View.inflate(getContext(), tagLayoutRes, null);
			((TextView) view.findViewById(tagTextId)).setText(tag);

		}
		try {
			Logger.error("", "");
			// Measuring with an unspecified size gives the tag its natural width, which layoutTags
			// needs before it places the tag.
			int w = View.MeasureSpec.makeMeasureSpec(-2,
					View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(-2,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(w, h);
		} catch (Exception e) {
			e.printStackTrace();
		}
		view.setTag(tag);
		view.setOnClickListener(this);
		return view;

	}

	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		addView(row);
		return row;
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				StyleableAttrs.TagView);
		tagLayoutRes = typedArray.getResourceId(0, 0);
		tagTextId = typedArray.getResourceId(1, 0);
		typedArray.recycle();
	}

	// fills rows left to right, starting a new row when a tag no longer fits
	private void layoutTags(List tags) {
		int len = tags.size();
		// For example, with 300 px of space and tags 120, 120 and 100 wide, the first two fill
		// 240. Since 240 + 100 exceeds 300, the third starts a new row with width 100.
		int total = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int width = 0;

		LinearLayout layout = addRow();
		if (hasEmptyTag) {
			// With an empty tag, len counts one extra slot, which the "null" tag fills after all
			// the real tags.
			len++;
		}
		for (int i = 0; i < len; i++) {
			View tagView = createTagView(hasEmptyTag && i == len - 1 ? "null"
					: (String) tags.get(i));
			int w = tagView.getMeasuredWidth();
			if (width + w > total) {
				Logger.error("nidaye", "1");
				layout = addRow();
				width = 0;
			}
			width += w;
			layout.addView(tagView);
			if (selectedIndex < len) {
				if (tagView instanceof TagSelectableCell) {
					if (selectedIndex == i) {
						((TagSelectableCell) tagView).select();
					}
				}
			}
		}
	}

	public void setTags(List tags, boolean hasEmptyTag) {
		this.hasEmptyTag = hasEmptyTag;
		removeAllViews();
		// Before the first layout pass the width is 0, so rows cannot be filled yet; the tags and
		// flag go to a TagViewUpdater posted to run 50 ms later.
		if (getMeasuredWidth() == 0) {
			postDelayed(new TagViewUpdater(this, tags, hasEmptyTag),
					50);
		} else {
			layoutTags(tags);
		}
	}

	public void onClick(View v) {
		if (v instanceof TagSelectableCell) {
			int index = 0;
			int lastIndex = 0;
			// Every row child is cast to TagSelectableCell, so this path expects selectable cells
			// throughout. For example, rows of 2 and 3 tags give flat indexes 0 to 4, and a click
			// on the second tag of row 2 selects index 3. Every cell whose tag text equals the
			// clicked one is selected, and the last match becomes selectedIndex.
			for (int i = 0; i < getChildCount(); i++) {
				LinearLayout layout = (LinearLayout) this.getChildAt(i);
				for (int j = 0; j < layout.getChildCount(); j++) {
					TagSelectableCell cell = (TagSelectableCell) layout
							.getChildAt(j);
					if (index == selectedIndex) {
						cell.deselect();
						Logger.warn("selectedIndex",
								"cancel " + String.valueOf(selectedIndex));
					}
					if (v.getTag().equals(cell.getTag())) {
						cell.select();
						lastIndex = index;
					}
					index++;
				}
			}
			selectedIndex = lastIndex;
			tagSelectListener.onIndexChanged(selectedIndex);
		}
		// A tap on the "null" empty tag goes to onFinish; any other tag text is passed to
		// onFailure.
		String tag = (String) v.getTag();
		if (tagClickListener != null) {
			if (hasEmptyTag && tag.equals("null")) {
				tagClickListener.onFinish();
			} else {
				tagClickListener.onFailure(tag);
			}
		}
	}

	
	public void setData(List tags) {
		setTags(tags, false);
	}

	public void setSelectedIndex(int index) {
		// If index matches no cell, selected stays 0, so selectedIndex becomes 0 even though no
		// cell was selected.
		int findIndex = 0;
		int selected = 0;
		for (int i = 0; i < getChildCount(); i++) {
			LinearLayout layout = (LinearLayout) this.getChildAt(i);
			for (int j = 0; j < layout.getChildCount(); j++) {
				TagSelectableCell cell = (TagSelectableCell) layout
						.getChildAt(j);
				if (findIndex == selectedIndex) {
					cell.deselect();
				}
				if (findIndex == index) {
					selected = findIndex;
					cell.select();
				}
				findIndex++;
			}
		}
		selectedIndex = selected;
	}

	public void setTagClickListener(LoadCallback tagClickListener) {
		this.tagClickListener = tagClickListener;
	}

	public void setmTagSelectListener(IndexListener l) {
		this.tagSelectListener = l;
	}

}
