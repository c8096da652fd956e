/*
 * Orders page records by ascending adapter position.
 */
package com.lantafen;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator<ItemInfo> {

	@Override
	public int compare(ItemInfo lhs, ItemInfo rhs) {
		return lhs.position - rhs.position;
	}

}
