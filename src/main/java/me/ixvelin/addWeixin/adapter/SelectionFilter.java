/*
 * Lets a caller accept or veto a selection change for an item.
 */
package me.ixvelin.addWeixin.adapter;

public interface SelectionFilter {

	boolean accept(Object entity,boolean check);

}
