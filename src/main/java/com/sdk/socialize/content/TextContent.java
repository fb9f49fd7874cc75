package com.sdk.socialize.content;

public class TextContent extends BaseContent {

    public String keyValue;

    /**
     * Returns keyValue, not the inherited key field.
     */
    @Override
    public String getKey() {
        return keyValue;
    }

}
