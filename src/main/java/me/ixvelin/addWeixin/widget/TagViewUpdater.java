/*
 * Wraps a setTags call in a Runnable so it can run later, using the list reference and shuffle
 * flag captured at construction.
 */
package me.ixvelin.addWeixin.widget;

import java.util.List;

class TagViewUpdater implements Runnable {
	final TagView view;
	final List<String> list;
	final boolean shuffle;

	TagViewUpdater(TagView view, List<String> list, boolean shuffle) {
		this.view = view;
		this.list = list;
		this.shuffle = shuffle;
	}

	@Override
	public void run() {
		view.setTags(list, shuffle);
	}
}
