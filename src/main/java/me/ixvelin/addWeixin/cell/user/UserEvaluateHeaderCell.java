/*
 * A ViewGroup that places six children around two circles sharing a centre that is horizontally
 * centred and centerY below the top. onMeasure measures every child, and onLayout reads those
 * sizes to position them with fixed dp radii. bind fills three text views: an exchange rate, a
 * count with a styled unit character, and a praise rate. The layout must supply at least six
 * children in a fixed order, because they are reached by index.
 */
package me.ixvelin.addWeixin.cell.user;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.cell.base.CellBinder;
import me.ixvelin.addWeixin.log.Logger;
import me.ixvelin.addWeixin.util.ViewUtil;

public class UserEvaluateHeaderCell extends ViewGroup implements CellBinder{
	private TextView exchangeRateView;
	private TextView wxNumView;
	private TextView praiseRateView;
	/**
	 * Converted from dp to pixels with display metrics when the view is built. At density 2.0,
	 * centerY is 380 px, largeRadius 300 px and smallRadius 130 px.
	 */
	private int centerY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  190, getResources().getDisplayMetrics());
	private int largeRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  150, getResources().getDisplayMetrics());
	private int smallRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,  65, getResources().getDisplayMetrics());
	
	public UserEvaluateHeaderCell(Context context) {
		super(context);
	}
	
	public UserEvaluateHeaderCell(Context context, AttributeSet attrs) {
	    super(context, attrs);
	}
	
	@Override
	public void bind(Object obj, int position) {
		JSONObject data = (JSONObject)obj;
		JSONObject sbj = data.getJSONObject("sbj");
		// sp comes from the nested sbj object, while evaluateSp below comes from the top-level
		// data.
		exchangeRateView.setText(sbj.getString("sp")+"%");
		
		SpannableString str = new SpannableString("人");
		// The span covers index 0 to 1, the single unit character, with size xxxl_size and bold.
		// Because it is appended after the plain number, only the unit is styled.
		str.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.xxxl_size)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		wxNumView.setText(sbj.getString("wnum"));
		wxNumView.append(str);
		praiseRateView.setText(data.getString("evaluateSp")+"%");
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		exchangeRateView = (TextView)findViewById(R.id.exchange_rate);
		wxNumView = (TextView)findViewById(R.id.wx_num);
		praiseRateView = (TextView)findViewById(R.id.praise_rate);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Child 0 is centred horizontally and vertically on the top of the large circle, y =
		// centerY - largeRadius. At density 2.0 that is 380 - 300 = 80 px.
		getChildAt(0).layout(getMeasuredWidth()/2 -  getChildAt(0).getMeasuredWidth()/2
							, centerY -largeRadius - getChildAt(0).getMeasuredHeight()/2
							, getMeasuredWidth()/2 + getChildAt(0).getMeasuredWidth()/2
							, centerY -largeRadius + getChildAt(0).getMeasuredHeight()/2);
		// horizontal distance from the center to the large circle at height centerY - smallRadius
		int offsetX = (int) Math.sqrt(largeRadius*largeRadius - smallRadius*smallRadius);
		// At density 2.0, offsetX = sqrt(300² - 130²) = sqrt(73100), which the int cast truncates
		// to 270. Child 1 is then centred at (width/2 - 270, 250).
		getChildAt(1).layout(getMeasuredWidth()/2 - offsetX - getChildAt(1).getMeasuredWidth()/2
				, centerY - smallRadius - getChildAt(1).getMeasuredHeight()/2
				, getMeasuredWidth()/2 - offsetX + getChildAt(1).getMeasuredWidth()/2
				, centerY - smallRadius + getChildAt(1).getMeasuredHeight()/2);
		Logger.error("mei", getMeasuredWidth()/2 + ">>"+offsetX+">>"+getChildAt(1).getMeasuredWidth()/2);
		// Child 2 is centred at the mirror point to the right of centre, width/2 + offsetX, at the
		// same height as child 1.
		getChildAt(2).layout(getMeasuredWidth()/2 + offsetX - getChildAt(2).getMeasuredWidth()/2
				, centerY - smallRadius- getChildAt(1).getMeasuredHeight()/2
				, getMeasuredWidth()/2 + offsetX + getChildAt(2).getMeasuredWidth()/2
				, centerY - smallRadius+ getChildAt(1).getMeasuredHeight()/2);
		// Child 3 spans between the inner edges of children 1 and 2, from their top down to the
		// bottom of this view.
		getChildAt(3).layout(getMeasuredWidth()/2 - offsetX + getChildAt(1).getMeasuredWidth()/2
				, centerY - smallRadius- getChildAt(1).getMeasuredHeight()/2
				, getMeasuredWidth()/2 + offsetX - getChildAt(2).getMeasuredWidth()/2
				, getMeasuredHeight());
		// Child 4 fills the band from the top of the large circle down to the top of child 1. It
		// runs from the left intersection x to just left of child 0, less commonHalfMargin.
		getChildAt(4).layout(getMeasuredWidth()/2 - offsetX
							, centerY - largeRadius
							, getMeasuredWidth()/2 - getChildAt(0).getMeasuredWidth()/2 - (int)getResources().getDimension(R.dimen.commonHalfMargin)
							, centerY - smallRadius - getChildAt(1).getMeasuredHeight()/2);
		// Child 5 mirrors child 4 on the right, from just right of child 0 plus commonHalfMargin
		// out to width/2 + offsetX.
		getChildAt(5).layout(getMeasuredWidth()/2 + getChildAt(0).getMeasuredWidth()/2 + (int)getResources().getDimension(R.dimen.commonHalfMargin)
							, centerY - largeRadius
							, offsetX + getMeasuredWidth()/2
							, centerY - smallRadius - getChildAt(1).getMeasuredHeight()/2);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure sets this view's own size from the specs. Each child is then measured so
		// onLayout can read non-zero measured sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewUtil.measureView(getChildAt(0));
		ViewUtil.measureView(getChildAt(1));
		ViewUtil.measureView(getChildAt(2));
		ViewUtil.measureView(getChildAt(3));
		ViewUtil.measureView(getChildAt(4));
		ViewUtil.measureView(getChildAt(5));
	}
}
