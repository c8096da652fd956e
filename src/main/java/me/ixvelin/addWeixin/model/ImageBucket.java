/*
 * Named group of images that starts with an empty list.
 */
package me.ixvelin.addWeixin.model;

import java.util.ArrayList;

public class ImageBucket {
	public String name;
	public ArrayList items;

	public ImageBucket() {
		items = new ArrayList();
	}

}
