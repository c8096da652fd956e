/*
 * Turns gestures detected on a HorizontalListView into its scrolling and item callbacks. Down and
 * fling are delegated to the list. A scroll moves the list's pending x offset and requests layout.
 * A long press or confirmed single tap hit-tests the touched child and maps it to an adapter
 * position by adding the list's leftmost adapter index. Neither tap path reaches an item listener
 * while the list's blockTouch flag is set, and a negative child index is treated as no hit.
 */
package me.ixvelin.addWeixin.widget;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final HorizontalListView owner;

        GestureListener(HorizontalListView owner) {
            this.owner = owner;
        }

        @Override
        public boolean onDown(final MotionEvent e) {
            return owner.handleDown(e);
        }

        @Override
        public boolean onFling(final MotionEvent motionEvent1, final MotionEvent motionEvent2, final float velocityX, final float velocityY) {
            return owner.handleFling(motionEvent1, motionEvent2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(final MotionEvent e) {
            // The pressed highlight is cleared before hit-testing so it does not linger once the
            // long press takes over.
            owner.releasePressedChild();

            int closestChildIndex = owner.findChildIndex((int) e.getX(), (int) e.getY());
            if (closestChildIndex >= 0 && !owner.blockTouch) {
                View child = owner.getChildAt(closestChildIndex);
                AdapterView.OnItemLongClickListener listener = owner.getOnItemLongClickListener();

                if (listener != null) {
                    // Child indices count from the first visible item, so child 2 with
                    // leftAdapterIndex 10 is adapter position 12.
                    int position = owner.leftAdapterIndex + closestChildIndex;
                    boolean handled = listener.onItemLongClick(owner, child, position, owner.adapter.getItemId(position));
                    // Haptic feedback is given only when the listener reports that it consumed the
                    // long press.
                    if (handled) {
                        owner.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                    }
                }
            }
        }

        @Override
        public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
            // Stops ancestors from intercepting the rest of the drag once horizontal scrolling has
            // begun.
            HorizontalListView.disallowParentIntercept(owner, true);
            owner.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);
            owner.releasePressedChild();
            // GestureDetector gives distanceX as previous minus current x, so dragging left yields
            // a positive value that increases nextX.
            owner.nextX += (int) distanceX;
            owner.applyScrollDelta(Math.round(distanceX));
            owner.requestLayout();

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            owner.releasePressedChild();
            AdapterView.OnItemClickListener listener = owner.getOnItemClickListener();
            int closestChildIndex = owner.findChildIndex((int) e.getX(), (int) e.getY());
            if (closestChildIndex >= 0 && !owner.blockTouch) {
                View child = owner.getChildAt(closestChildIndex);
                int position = owner.leftAdapterIndex + closestChildIndex;
                if (listener != null) {
                    listener.onItemClick(owner, child, position, owner.adapter.getItemId(position));
                    return true;
                }
            }

            // Reached when no child was hit, touch is blocked or no item listener is set; the
            // view-level click listener then gets the tap, and false is returned even if it ran.
            if (owner.clickListener != null && !owner.blockTouch) {
                owner.clickListener.onClick(owner);
            }
            return false;
        }
    }
