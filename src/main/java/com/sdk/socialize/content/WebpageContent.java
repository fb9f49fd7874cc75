package com.sdk.socialize.content;

public class WebpageContent extends BaseContent {

    /**
     * Only read here; nothing in this class assigns it.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}
