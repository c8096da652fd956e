/*
 * Receives an item together with an integer event type from a container.
 */
package me.ixvelin.addWeixin.widget;

public interface ItemCallback {

    void onItemEvent(Object item, int type);
}
