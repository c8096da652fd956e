/*
 * Notified after a view finishes a measure pass, as TwoLineTextView does.
 */
package me.ixvelin.addWeixin.widget;

public interface MeasureListener {
    void onMeasured();
}
