/*
 * Layout for one message tab that finds its dot image and its label text once inflation finishes,
 * and exposes both through getters. Both getters return null until onFinishInflate has run, so the
 * cell must come from an inflated layout that contains the dot and tab ids.
 */
package me.ixvelin.addWeixin.cell.message;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.ixvelin.addWeixin.R;

public class MessageTabCell extends RelativeLayout {

    private ImageView dot;
    private TextView name;

    public MessageTabCell(Context context) {
        super(context);
    }

    public MessageTabCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView getDot() {
        return dot;
    }

    public TextView getName() {
        return name;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dot = (ImageView) findViewById(R.id.dot);
        name = (TextView) findViewById(R.id.tab);
    }
}
