/*
 * A selectable reason row that takes its icon and text children from its inflated layout and
 * starts unselected. select and deselect each change the text colour, text size and icon selected
 * state together, and keep the public selected flag in step. The reason id is plain data kept for
 * the caller.
 */
package me.ixvelin.addWeixin.views.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class BadReasonTextView extends LinearLayout {

    /**
     * Public, and set by the last select or deselect call; callers read it directly.
     */
    public boolean selected = false;
    private ImageView icon;

    private String reasonId;

    private TextView txt;

    public BadReasonTextView(Context context) {
        super(context);
    }

    public BadReasonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadReasonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void select(){
        txt.setTextColor(getResources().getColor(R.color.orange));
        // The size comes from getDimensionPixelSize, so it is already in pixels and is applied
        // with the pixel unit.
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xxl_size));
        icon.setSelected(true);
        selected = true;
    }

    public void deselect(){
        txt.setTextColor(getResources().getColor(R.color.lighter_black));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.xl_size));
        icon.setSelected(false);
        selected = false;
    }

    public String getReasonId() {
        return reasonId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children exist only after inflation, so select, deselect and setTxt throw a
        // NullPointerException if they are called before this method has run.
        icon = (ImageView)this.findViewById(R.id.icon);
        txt = (TextView)this.findViewById(R.id.txt);
        // Every inflated row starts with selected false and the smaller text size.
        deselect();
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public void setTxt(String text){
        txt.setText(text);
    }
}
