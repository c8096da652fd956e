package me.ixvelin.addWeixin.widget;

import com.a.a.b_2;

/**
 * Deferred call of ItemContainer.setData with the captured items.
 */
class ItemDataRunnable implements Runnable {
    final ItemContainer container;
    final b_2 items;

    ItemDataRunnable(final ItemContainer container, final b_2 items) {
        this.container = container;
        this.items = items;
    }

    @Override
    public void run() {
        container.setData(items);
    }
}
