/*
 * Webpage content that adds a target URL to the inherited title, description and thumbnail image.
 */
package com.sdk.socialize.content;

public class WebpageContent extends BaseContent {

    private String url;

    public WebpageContent(String url, String title, String description, ImageContent image) {
        super(title, description, image);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
