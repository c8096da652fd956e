// Stand-in for the picker's TimePopupWindow: a bottom PopupWindow with year/month/day NumberPickers; 确定 hands the date to the listener.
package pickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

public class TimePopupWindow extends PopupWindow implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Button cancel;
    private OnTimeSelectListener listener;

    public TimePopupWindow(Context context, Type type) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        cancel = new Button(context);
        cancel.setText("取消");
        cancel.setId(android.R.id.button2);
        cancel.setOnClickListener(this);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setId(android.R.id.button1);
        ok.setOnClickListener(this);
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(ok);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year = picker(context, wheels, 1900, thisYear);
        month = picker(context, wheels, 1, 12);
        day = picker(context, wheels, 1, 31);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
        setTime(System.currentTimeMillis() / 1000);
    }

    private NumberPicker picker(Context context, LinearLayout parent, int min, int max) {
        NumberPicker p = new NumberPicker(context);
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setOnValueChangedListener(this);
        parent.addView(p);
        return p;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    /** In unix seconds, as the app keeps the birthday. */
    public void setTime(long seconds) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(seconds * 1000);
        year.setValue(cal.get(Calendar.YEAR));
        month.setValue(cal.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(cal.get(Calendar.DAY_OF_MONTH));
    }

    private void fitDays() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != day) {
            fitDays();
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v != cancel && listener != null) {
            Calendar cal = Calendar.getInstance();
            cal.clear();
            cal.set(year.getValue(), month.getValue() - 1, day.getValue());
            listener.onTimeSelect(cal.getTime());
        }
    }

    /** Gets the date the user confirmed. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    /** Which fields the date picker shows (here year, month and day). */
    public enum Type {
        YEAR_MONTH_DAY
    }
}
