/*
 * Draws the pull-to-refresh header for PullRefreshLayout: a pull image that slides down with the
 * gesture and turns into a done image, plus a half-circle at the top that grows with the pull.
 * a(int) adds each offset to the shared pull state and recomputes the circle scale and the current
 * image, and draw places both from that state. onBoundsChange sets the circle size and the
 * starting offset, so it must run before pulling begins.
 */
package me.ixvelin.addWeixin.cell.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.baoyz.widget.PullRefreshLayout;
import com.baoyz.widget.g;

import me.ixvelin.addWeixin.R;
import me.ixvelin.addWeixin.log.Logger;

public class PullRefreshDrawable extends g {
	
	/**
	 * Signed running total of the negated offsets; only its absolute value is read.
	 */
	private int scrollDistance = 0;
	private int drawableWidth;
	private int drawableHeight;
	private int circleWidth;
	private int circleHeight;
	private float minScale = 0.1f;
	private float maxScale = 1.28f;
	private float scale = minScale;
	private int pullOffset;
	private int totalHeight;
	private Drawable pullDrawable;
	
	private Drawable doneDrawable;
	private Drawable circleDrawable;
	private Drawable currentDrawable;
	private Paint textPaint;

	public PullRefreshDrawable(Context context, PullRefreshLayout layout) {
		super(context, layout);
		pullDrawable = context.getResources().getDrawable(R.mipmap.icn_refresh_image_pull);
		pullDrawable.setBounds(0, 0, pullDrawable.getIntrinsicWidth(), pullDrawable.getIntrinsicHeight());
		
		doneDrawable = context.getResources().getDrawable(R.mipmap.icn_refresh_image_done);
		doneDrawable.setBounds(0, 0, doneDrawable.getIntrinsicWidth(), doneDrawable.getIntrinsicHeight());
		
		circleDrawable = context.getResources().getDrawable(R.mipmap.icn_refresh_half_cricle);
		circleDrawable.setBounds(0, 0, circleDrawable.getIntrinsicWidth(), circleDrawable.getIntrinsicHeight());
		
		textPaint = new Paint();
		textPaint.setTextSize(context.getResources().getDimension(R.dimen.s_size));
		textPaint.setColor(context.getResources().getColor(R.color.text_grey_light));
		
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
		// Font height plus 2 px; totalHeight stacks this height, the taller of the two images and
		// the circle.
		int textHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.top) + 2;
		int scaleHeight = (int) circleDrawable.getIntrinsicHeight();
		
		Logger.error("hujiarhd", ">>"+scaleHeight+">>"+(textHeight+pullDrawable.getIntrinsicHeight()));
		
		totalHeight = textHeight + Math.max(pullDrawable.getIntrinsicHeight(), doneDrawable.getIntrinsicHeight()) + scaleHeight;
		currentDrawable = pullDrawable;
	}
	
	private int dpToPx( int dp){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, a().getResources().getDisplayMetrics());
	}

	@Override
	public void a(int arg0) {
		scrollDistance += 0 - arg0;
		pullOffset += arg0;
		// The circle grows only once the pull passes totalHeight minus circleHeight; with 100 and
		// 40, a distance of 80 gives a scale of (80 - 60) / 40 = 0.5.
		if ( Math.abs(scrollDistance)>(totalHeight-circleHeight) ) {
			scale = ( Math.abs(scrollDistance)-(totalHeight-circleHeight) )*1.0f/circleHeight;
			// Past maxScale the scale is clamped and the done image is shown; below the clamp the
			// current image is kept.
			if ( scale>maxScale ) {
				scale = maxScale;
				currentDrawable = doneDrawable;
				drawableWidth = currentDrawable.getIntrinsicWidth();
				drawableHeight = currentDrawable.getIntrinsicHeight();
			}
		}else {
			// Below the threshold the circle is hidden and the pull image is restored.
			scale = 0;
			currentDrawable = pullDrawable;
			drawableWidth = currentDrawable.getIntrinsicWidth();
			drawableHeight = currentDrawable.getIntrinsicHeight();
		}
		this.invalidateSelf();
	}

	@Override
	public void a(int[] arg0) {
	}

	@Override
	public boolean a(float arg0) {
		// Once the circle is fully scaled this returns false without calling the superclass.
		if ( scale>=maxScale ) {
			return false;
		}else {
			return super.a(arg0);
		}
	}

	@Override
	public int b() {
		// Adds room for the circle at full scale; for example, 100 + (int)(1.28 * 40) = 151.
		return totalHeight+(int) ( maxScale*circleHeight );
	}

	@Override
	public void b(float arg0) {
	}

	@Override
	public void draw(Canvas canvas) {
		Logger.warn("HujiaRefreshDrawable", " draw ");
		int width = getBounds().right-getBounds().left;
		int left = (width-drawableWidth)/2;
		Logger.warn("HujiaRefreshDrawable", " right " + getBounds().right+" >> left "+getBounds().left+ " >> "+drawableWidth);
		// The image follows pullOffset but stops at the fully scaled circle height plus 2 dp.
		int offset = Math.min ((int)(circleHeight*maxScale)+dpToPx(2), pullOffset);
		canvas.save();
		Logger.debug("hujiarhd", "offsetTopAndBottom >>" + pullOffset+">>>"+offset+ ">>"+(0-b()));
		canvas.translate(left, offset);
		currentDrawable.draw(canvas);
		canvas.restore();
		
		canvas.save();
		// Translating before scaling centres the circle by its scaled width at the top edge.
		canvas.translate((width-circleWidth*scale)/2, 0);
		canvas.scale(scale, scale);
		circleDrawable.draw(canvas);
		canvas.restore();
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		Logger.warn("HujiaRefreshDrawable", " onBoundsChange ");
		circleWidth = circleDrawable.getIntrinsicWidth();
		circleHeight = circleDrawable.getIntrinsicHeight();
		drawableWidth = currentDrawable.getIntrinsicWidth();
		drawableHeight = currentDrawable.getIntrinsicHeight();
		// Starts at minus totalHeight plus circleHeight plus 2 dp, for example -100 + 40 + 2 dp,
		// and each pull offset is added to it.
		pullOffset = - totalHeight + circleHeight + dpToPx(2);
	}

	@Override
	public void start() {
		// start and stop only swap the images and redraw; the scale and offsets stay as they are.
		currentDrawable = doneDrawable;
		drawableWidth = currentDrawable.getIntrinsicWidth();
		drawableHeight = currentDrawable.getIntrinsicHeight();
		this.invalidateSelf();
	}

	@Override
	public void stop() {
		currentDrawable = pullDrawable;
		drawableWidth = currentDrawable.getIntrinsicWidth();
		drawableHeight = currentDrawable.getIntrinsicHeight();
		this.invalidateSelf();
	}
}
