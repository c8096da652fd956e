/*
 * Callback given an id and an on/off state; it returns a boolean result.
 */
package me.ixvelin.addWeixin.cell;

public interface ToggleListener {
    public boolean onToggle(int id, boolean on);
}
