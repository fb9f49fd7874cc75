/*
 * Carries a mini-program share as read-only values. The title, description and cover image go to
 * BaseContent, and the remaining fields are set once in the constructor and only read back through
 * the getters.
 */
package com.sdk.socialize.content;

/**
 * A WeChat mini-program card: the page (path) of the mini program (userName), the web page shown
 * where mini programs are not supported, its title and description, and the cover image.
 */
public class ShareImage extends BaseContent {

    private String webpageUrl;
    private String userName;
    private String path;
    /**
     * Passed through as given; no range is checked here.
     */
    private int miniProgramType;

    public ShareImage(String webpageUrl, String userName, String path, boolean withShareTicket,
                      int miniProgramType, String title, String description, ImageContent image) {
        super(title, description, image);
        this.webpageUrl = webpageUrl;
        this.userName = userName;
        this.path = path;
        this.miniProgramType = miniProgramType;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }
}
