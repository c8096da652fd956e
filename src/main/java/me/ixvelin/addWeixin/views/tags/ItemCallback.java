/*
 * Callback for a tapped item, giving the item object and its position.
 */
package me.ixvelin.addWeixin.views.tags;

public interface ItemCallback {
    public void onItemClick(Object object, int position);
}
