/*
 * Runnable that, when run, asks the HorizontalListView to lay itself out again.
 */
package me.ixvelin.addWeixin.widget;

class LayoutRunnable implements Runnable {
        final HorizontalListView owner;

        LayoutRunnable(HorizontalListView owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            owner.requestLayout();
        }
    }
