/*
 * Shows an empty-state panel made of a title, a subtitle and an image, each found by id among its
 * inflated children. onFinishInflate caches the three child views. Each setter looks its view up
 * again when the cached field is still null, so content can be set before or after inflation
 * finishes.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class LoadingNothingView extends LinearLayout{
	private TextView titleView;
	private TextView subtitleView;
	private ImageView imageView;

	public LoadingNothingView(Context context) {
		super(context);
	}

	public LoadingNothingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	
	public ImageView getImageView() {
		return imageView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// A failure here is printed rather than thrown. Fields not yet assigned stay null, and the
		// setters retry the lookup.
		try {
			titleView = (TextView) this.findViewById(R.id.title);
			subtitleView = (TextView) this.findViewById(R.id.subtitle);
			imageView = (ImageView) this.findViewById(R.id.image);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setNothingImageRes(int resid) {
		if (imageView == null) {
			imageView = (ImageView) this.findViewById(R.id.image);
		}
		imageView.setImageResource(resid);
	}
	
	public void setSubtitleTxt(String text) {
		if (subtitleView == null) {
			subtitleView = (TextView) this.findViewById(R.id.subtitle);
		}
		// Setting text always makes the subtitle visible, even if it had been hidden.
		subtitleView.setVisibility(View.VISIBLE);
		subtitleView.setText(text);
	}

	public void setTitleTxt(String text) {
		if (titleView == null) {
			titleView = (TextView) this.findViewById(R.id.title);
		}
		titleView.setText(text);
	}
}
