package me.ixvelin.addWeixin.cell;

/**
 * Receives the data of the item the user picked.
 */
public interface ItemSelectionListener {
    public void onItemSelected(com.a.a.e data);
}
