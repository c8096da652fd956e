/*
 * Mutable description of an image album: its name, cover path, selection flag and image list, plus
 * other fields filled in through setters.
 */
package me.ixvelin.addWeixin.model;

import java.util.ArrayList;

public class ImageFolder {
    private String name;
    private String coverPath;
    private boolean selected;
    private ArrayList images;
    private String title;
    private int position;
    private int id;
    private String path;

    public void setId(int id) {
        this.id = id;
    }

    public void setPath(String path) {
        this.path = path;
    }

    // The cover shown for the album is its thumbnail.
    public void setThumbnail(String thumbnail) {
        // Writes the same field as setCoverPath, so whichever setter runs last decides what
        // getCoverPath returns.
        this.coverPath = thumbnail;
    }

    public void setPosition(int pos){
        position=pos;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setImages(ArrayList list){
        // Stores the caller's list without copying it, so later changes to that list show through
        // getImages and getImageCount.
        images = list;
    }
    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
    public ArrayList getImages() {
        return images;
    }

    public int getImageCount() {
        // A null list counts as zero, so getImageCount works before setImages is called.
        return images != null ? images.size() : 0;
    }
}
