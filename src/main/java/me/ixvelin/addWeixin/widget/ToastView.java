/*
 * A message bar for Crouton notifications: it shows text in its txt child, its top padding can be
 * adjusted, and a tap anywhere on it cancels all Croutons. onFinishInflate must run before
 * setToastTxt, since that is where the text view is found.
 */
package me.ixvelin.addWeixin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class ToastView extends LinearLayout implements View.OnClickListener {
	private TextView messageView;

    public ToastView(Context _context) {
        super(_context);
    }

    public ToastView(Context _context, AttributeSet _attrs) {
        super(_context, _attrs);
    }

    public ToastView(Context _context, AttributeSet _attrs, int _defStyle) {
        super(_context, _attrs, _defStyle);
    }

    public void onClick(View v) {
        me.ixvelin.addWeixin.widget.crouton.Crouton.cancelAllCroutons();
    }

    protected void onFinishInflate() {
        super.onFinishInflate();
        messageView = (TextView) findViewById(R.id.txt);
        setOnClickListener(this);
    }

    /**
     * Anything thrown while measuring is printed rather than thrown on.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setToastTop(int top) {
        // Only the top padding changes; the other three sides keep their current values.
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    public void setToastTxt(String text) {
        messageView.setText(text);
    }
}
