/*
 * Sorts pager children so adapter pages come first by ascending position and decor views after
 * them; each child must carry PagerLayoutParams.
 */
package com.lantafen;

import android.view.View;

import java.util.Comparator;

class ChildViewComparator implements Comparator<View> {
	public int compareLayoutOrder(View lhs, View rhs) {
		final PagerLayoutParams llp = (PagerLayoutParams) lhs.getLayoutParams();
		final PagerLayoutParams rlp = (PagerLayoutParams) rhs.getLayoutParams();
		if (llp.isDecor != rlp.isDecor) {
			return llp.isDecor ? 1 : -1;
		}
		return llp.position - rlp.position;
	}

	@Override
	public int compare(View lhs, View rhs) {
		return compareLayoutOrder(lhs, rhs);
	}

}
