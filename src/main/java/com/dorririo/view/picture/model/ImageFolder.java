/*
 * Named group of ImageItems; the list starts null with the one-argument constructor and is created
 * on the first accepted add.
 */
package com.dorririo.view.picture.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String name;
    public ArrayList<ImageItem> images;

    public ImageFolder(String name) {
        this.name = name;
    }

    public ImageFolder(String name, ArrayList<ImageItem> images) {
        this.name = name;
        this.images = images;
    }

    public void addImage(ImageItem imageItem) {
        // Null items and items with an empty path are dropped without notice.
        if (imageItem == null || imageItem.path.length() <= 0) {
            return;
        }
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(imageItem);
    }
}
