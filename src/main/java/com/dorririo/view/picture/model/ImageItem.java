package com.dorririo.view.picture.model;

import java.io.Serializable;

/*
* 照片的model
* */
public class ImageItem implements Serializable {

    public String path;
    public String name;
    public String mimeType;
    public long dateAdded;
    public int width;
    public int height;
    public long size;

    /**
     * Filled from one MediaStore row. The two-argument constructor leaves mimeType null and the
     * numeric fields at zero.
     */
    public ImageItem(String path, long dateAdded, String name, String mimeType, int width, int height, long size) {
        this.path = path;
        this.mimeType = mimeType;
        this.dateAdded = dateAdded;
        this.name = name;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public ImageItem(String photoPath, String photoName) {
        path = photoPath;
        name = photoName;
    }

    //返回值：
    //该ImageItem是否相同
    @Override
    public boolean equals(Object obj) {
        try {
            final ImageItem other = (ImageItem)obj;
            // Two items are equal when their paths match ignoring case and their dateAdded values
            // are the same. Any other type falls through to identity comparison.
            return path.equalsIgnoreCase(other.path) && dateAdded == other.dateAdded;
        }
        catch(ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(obj);
    }

    // Equal items have paths of the same length (equalsIgnoreCase compares lengths first) and the
    // same dateAdded, so hash sets find an equal item loaded again.
    @Override
    public int hashCode() {
        return 31 * path.length() + (int) (dateAdded ^ (dateAdded >>> 32));
    }
}
