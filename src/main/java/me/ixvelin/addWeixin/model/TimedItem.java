/*
 * Selectable item with a timestamp, title, path and folder, ordered newest first.
 */
package me.ixvelin.addWeixin.model;

public class TimedItem implements Comparable {
	public boolean checked;
	public long time;
	private String title;
	private String path;
	private int id;
	private String folder;

	public int compareByTime(TimedItem other) {
		// Sorts by descending time: this.time 5 against other.time 9 gives 1, so this sorts after
		// the newer item, and equal times give 0.
		return other.time > this.time ? 1 : (this.time == other.time? 0 : -1);
	}
	

	public String getTitle() {
		return this.title;
	}

	public void setId(int id) {
		this.id = id;
	}


	public void setTitle(String title) {
		this.title = title;
	}


	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Alias of setChecked, since both write checked.
	 */
	public void setSelected(boolean selected) {
		this.checked = selected;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}


	public String getPath() {
		return path;
	}


	public void setPath(String path) {
		this.path = path;
	}


	@Override
	public int compareTo(Object another) {
		// The cast means comparing against anything other than a TimedItem throws
		// ClassCastException.
		return compareByTime((TimedItem)another);
	}
}
