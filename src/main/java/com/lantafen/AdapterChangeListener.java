/*
 * Callback for a pager's adapter swap, given the previous and new adapter.
 */
package com.lantafen;

import android.support.v4.view.PagerAdapter;

interface AdapterChangeListener {
	public void onAdapterChanged(PagerAdapter oldAdapter,
			PagerAdapter newAdapter);
}
