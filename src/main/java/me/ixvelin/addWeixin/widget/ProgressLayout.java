/*
 * A loading layout whose progress view is a horizontal progress bar. Max and progress set before
 * the bar exists are kept in fields, where -1 means unset, and are applied when createProgressView
 * builds the bar. Later calls update the bar directly.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressLayout extends LoadingLayout {
	protected int progress = -1;
	protected int max = -1;
	protected ProgressBar progressBar;
    public ProgressLayout(Context context) {
		super(context);
	}
    @Override
    protected View createProgressView() {
    	progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
    	// The max goes first, so a stored progress above the default max of 100 is not clamped.
    	if (max >= 0) {
    		progressBar.setMax(max);
    	}
    	if (progress >=0 ) {
    		progressBar.setProgress(progress);
    	}
    	return progressBar;
    }
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	 // Anything thrown while measuring is printed instead of propagating out of the measure
    	 // pass.
    	 try {
 			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
 		} catch (Throwable e) {
 			e.printStackTrace();
 		}	
	}
	public void setMax(int max) {
		this.max = max;
		if (progressBar != null) {
			progressBar.setMax(max);
		}
	}
	public void setProgress(int progress) {
		this.progress = progress;
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
	}
	
}
