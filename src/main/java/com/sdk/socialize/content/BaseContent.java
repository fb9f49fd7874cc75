/*
 * Holds the key, title, description and thumbnail image shared by the content types, exposing them
 * through getters; subclasses fill the protected fields.
 */
package com.sdk.socialize.content;

public abstract class BaseContent implements Shareable {

    /**
     * Leaves every field null; ImageContent's constructors rely on it implicitly.
     */
    public BaseContent() {}

    protected String key;

    public String getKey() {
        return key;
    }

    protected String title;
    protected String description;
    protected ImageContent image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public ImageContent getImage() {
        return image;
    }

    public BaseContent(String title, String description, ImageContent image) {
        this.title = title;
        this.description = description;
        this.image = image;
    }

}
