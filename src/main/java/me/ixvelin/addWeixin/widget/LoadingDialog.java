/*
 * A loading dialog using a fixed style and layout that cannot be closed by touching outside. It
 * starts with a default wait caption, and getters expose its child views so callers can change the
 * text, image or progress.
 */
package me.ixvelin.addWeixin.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class LoadingDialog extends Dialog {

	private TextView titleView;
	private ImageView iconView;
	private ImageView imageView;
	private ProgressBar progressBar;

	public LoadingDialog(Context context) {
		super(context, R.style.NormalDialogStyle);
		setContentView(R.layout.loading_dialog_layout);
		setCanceledOnTouchOutside(false);
		titleView = (TextView) findViewById(R.id.title);
		iconView = (ImageView) findViewById(R.id.icon);
		imageView = (ImageView) findViewById(R.id.image);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		titleView.setText("请稍候...");
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void setLoadingText(String text) {
		this.titleView.setText(text);
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public TextView getTitleView() {
		return titleView;
	}

	@Override
	public void dismiss() {
		// Any Exception from dismissing is dropped silently, and other Throwables are only
		// printed, so dismiss never propagates a failure to the caller.
		try {
			super.dismiss();
		} catch (Exception e) {
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public void show() {
		super.show();
	}

}
