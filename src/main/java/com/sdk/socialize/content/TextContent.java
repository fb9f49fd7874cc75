/*
 * Text-only content with no image; getKey returns the constructor's keyValue instead of the
 * inherited key field.
 */
package com.sdk.socialize.content;

public class TextContent extends BaseContent {

    public String keyValue;

    public TextContent(String keyValue, String title, String description) {
        super(title, description, null);
        this.keyValue = keyValue;
    }

    @Override
    public String getKey() {
        return keyValue;
    }

}
