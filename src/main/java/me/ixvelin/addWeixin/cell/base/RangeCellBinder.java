/*
 * Adds to CellBinder a call that binds a range, given a start and a length.
 */
package me.ixvelin.addWeixin.cell.base;

public interface RangeCellBinder extends CellBinder {
	void bindRange(Object obj, int from, int len);
}
