/*
 * Receives the folder the user picked from the album menu.
 */
package me.ixvelin.addWeixin.widget;

import me.ixvelin.addWeixin.model.ImageFolder;

public interface OnAlbumSelectedListener {
	void onAlbumSelected(ImageFolder folder);
}
