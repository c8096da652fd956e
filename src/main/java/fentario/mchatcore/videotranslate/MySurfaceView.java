/*
 * A SurfaceView that measures normally, then re-measures itself to exactly desiredWidth by
 * desiredHeight when both measured sizes differ from those values and desiredHeight is non-zero.
 */
package fentario.mchatcore.videotranslate;

import android.content.Context;
import android.view.SurfaceView;

import me.ixvelin.addWeixin.log.Logger;

public class MySurfaceView extends SurfaceView{
	private int desiredWidth;
	private int desiredHeight;
	public MySurfaceView(Context context) {
		super(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Logger.warn("xxxxx", getMeasuredWidth() +";"+desiredWidth+ ";" +getMeasuredHeight()+";"+desiredHeight);
		// Both dimensions must differ for the override to apply. If either one already matches,
		// the size from super stands, and with desiredHeight 0 the override never applies.
		if (getMeasuredWidth() != desiredWidth && getMeasuredHeight() != desiredHeight && desiredHeight != 0)
		{
			Logger.warn("xxxxx", "asdfasdf");
			measure(MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));
		}
	}
	
}
