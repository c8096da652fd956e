/*
 * A RelativeLayout that clips its children to a shape with rounded top corners and square bottom
 * corners. onSizeChanged rebuilds the clip path from the view's size and cornerRadius.
 * dispatchDraw clips the canvas to that path before the children draw. The radius comes from the
 * styled attributes and defaults to 20 px.
 */
package me.ixvelin.addWeixin.views.tags;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import me.ixvelin.addWeixin.StyleableAttrs;

public class RoundedCornerLayout extends RelativeLayout {

    private Path path;
    private Paint paint;
    private int cornerRadius;

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.RoundedCornerRalativeLayout);
        // Reads the first attribute of the styleable array, falling back to 20 px.
        cornerRadius = a.getDimensionPixelOffset(0, 20);
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path lies 1 px outside the bounds so the straight edges are not clipped. With w 200,
        // h 100 and radius 20, it runs up the left side to y 21, arcs within -1 to 41, runs along
        // the top to x 161, arcs within 161 to 201, then goes down to (201, 101).
        path = new Path();
        path.moveTo(-1, h + 1);
        path.lineTo(-1, cornerRadius + 1);
        RectF rect1 = new RectF(-1, -1, cornerRadius * 2 + 1, cornerRadius * 2 + 1);
        path.arcTo(rect1, 180, 90);
        path.lineTo(w - cornerRadius * 2 + 1, -1);
        RectF rect2 = new RectF(w - cornerRadius * 2 + 1, -1, w + 1, cornerRadius * 2 + 1);
        path.arcTo(rect2, 270, 90);
        path.lineTo(w + 1, h + 1);
        path.close();
    }

    /**
     * The path is not rebuilt here, so a new radius shows only after the next size change.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
}
