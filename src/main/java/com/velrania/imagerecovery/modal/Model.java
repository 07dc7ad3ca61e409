/*
 * Plain mutable bean filled through setters, so each field is null, or false for selected, until
 * set. mSize holds display text, such as "0 KB" for an 8 x 8 test image, not a number. selected is
 * written by ImageSection's checkbox and outlives re-binds.
 */
package com.velrania.imagerecovery.modal;

/**
 * One image in the grid: its file, the minute it was last modified (the section key) and whether
 * its box is checked.
 */
public class Model {
    private boolean selected;
    private String name;
    private String path;
    private String date;
    private String mSize;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getmSize() {
        return mSize;
    }

    public void setmSize(String mSize) {
        this.mSize = mSize;
    }
}
