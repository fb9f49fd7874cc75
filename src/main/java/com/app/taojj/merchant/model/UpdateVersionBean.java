/*
 * Update information from the server: new version, title, content, download link and type.
 */
package com.app.taojj.merchant.model;

import java.io.Serializable;

/**
 * Serializable so the object can be placed in an Intent extra or a Bundle.
 */
public class UpdateVersionBean implements Serializable {
    private String newVersion;
    private String title;
    private String content;
    private String downUrl;
    private String type;

    public String getNewVersion() {
        return newVersion;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getType() {
        return type;
    }
}
