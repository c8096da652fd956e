/*
 * Callback that receives the text the user selected.
 */
package me.ixvelin.addWeixin.cell;

public interface TextSelectionListener {
    public void onTextSelected(String text);
}
