/*
 * Per-page bookkeeping: adapter item, its position, scrolling flag, size factor and offset.
 */
package com.lantafen;

class ItemInfo {
	Object item;
	int position;
	boolean scrolling;
	float widthFactor;
	float offset;
}
