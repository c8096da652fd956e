package me.ixvelin.addWeixin.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the level of an evaluation, as EvaluateView sends it: 2 good, 1 normal, 0 bad.
 */
public class CommentTypeCell extends TextView {

	public CommentTypeCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setType(int type) {
		// Any value other than 2 or 1, negatives included, shows the last label.
		setText(type == 2 ? "好评" : type == 1 ? "中评" : "差评");
	}
}
