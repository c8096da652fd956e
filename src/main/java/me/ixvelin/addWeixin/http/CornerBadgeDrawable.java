/*
 * Paints a filled right triangle over the upper-right half of its bounds and writes a short white
 * label on it. The fill colour comes from the constructor. Alpha and colour filters reach only the
 * triangle paint. The label paint is rebuilt on every draw, with a text size read from resources
 * through the stored context.
 */
package me.ixvelin.addWeixin.http;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import me.ixvelin.addWeixin.R;

public class CornerBadgeDrawable extends Drawable {

	  private Paint paint;
	  private String text;
	  private Context ctx;

	  public CornerBadgeDrawable(String text, Context ctx, int color) {
	    super();
	    paint = new Paint();
	    paint.setAntiAlias(true);
	    paint.setColor(color);
	    paint.setStyle(Paint.Style.FILL);
	    this.text = text;
	    this.ctx = ctx;
	  }

	  @Override
	  public void draw(Canvas canvas) {
	    // The corners are (0,0), (width,0) and (width,height) in canvas coordinates, so a 40x40
	    // badge fills the half above the diagonal that runs from top-left to bottom-right.
	    Path triagle = new Path();
	    Rect bounds = getBounds();
	    int height = bounds.height();
	    int width = bounds.width();
	    triagle.moveTo(0, 0);
	    triagle.lineTo(width, 0);
	    triagle.lineTo(width, height);
	    triagle.close();
	    canvas.drawPath(triagle, paint);

	    Paint fontPaint = new Paint(); //draw text
	    float v = ctx.getResources().getDimensionPixelSize(R.dimen.xs_size);
	    fontPaint.setTextSize(v);
	    fontPaint.setColor(Color.WHITE);
	    // Both coordinates use integer halving of the height, so a 41-pixel badge starts the text
	    // at x 20 with its baseline at y 20.
	    canvas.drawText(text, height / 2, height / 2, fontPaint);
	  }

	  @Override
	  public int getOpacity() {
	    return PixelFormat.TRANSLUCENT;
	  }

	  @Override
	  public void setAlpha(int a) {
	    paint.setAlpha(a);
	  }

	  @Override
	  public void setColorFilter(ColorFilter cf) {
	    paint.setColorFilter(cf);
	  }
}
