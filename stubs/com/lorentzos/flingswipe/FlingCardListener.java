// Stand-in for the Swipecards card touch handler: drags the top card, and flings it out left or right on release or on selectLeft()/selectRight().
package com.lorentzos.flingswipe;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class FlingCardListener implements View.OnTouchListener {
    private final SwipeFlingAdapterView parent;
    private final View card;
    private final Object data;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean exiting;

    FlingCardListener(SwipeFlingAdapterView parent, View card, Object data) {
        this.parent = parent;
        this.card = card;
        this.data = data;
    }

    /** Flings the card out to the right (the app's like button calls it). */
    public void selectRight() {
        exit(false);
    }

    /** Flings the card out to the left (the app's skip button calls it). */
    public void selectLeft() {
        exit(true);
    }

    private void exit(final boolean left) {
        if (card == null || exiting) {
            return;
        }
        exiting = true;
        float distance = parent.getWidth() + card.getWidth();
        card.animate().translationX(left ? -distance : distance).setDuration(200).withEndAction(new Runnable() {
            @Override public void run() {
                parent.onCardExited(left, data);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (exiting) {
            return true;
        }
        float dx = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(dx, event.getRawY() - downY)
                        > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    parent.disallowParentIntercept();
                }
                if (dragging) {
                    card.setTranslationX(dx);
                    card.setRotation(dx / Math.max(1, card.getWidth()) * 15);
                    parent.onScroll(Math.max(-1f, Math.min(1f, dx / Math.max(1, card.getWidth() / 2))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && Math.abs(dx) > card.getWidth() / 4f) {
                    exit(dx < 0);
                } else {
                    card.animate().translationX(0).rotation(0).setDuration(150);
                    parent.onScroll(0f);
                    if (!dragging && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        parent.onCardClicked(data, event.getX(), event.getY());
                    }
                }
                dragging = false;
                return true;
        }
        return false;
    }
}
