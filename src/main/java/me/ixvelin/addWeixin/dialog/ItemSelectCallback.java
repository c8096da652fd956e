package me.ixvelin.addWeixin.dialog;

/**
 * Receives the object chosen in a selection dialog.
 */
public interface ItemSelectCallback {
    void onItemSelected(Object obj);
}
