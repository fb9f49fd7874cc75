/*
 * Fluent builder that collects a target platform, content and listener, then hands itself to
 * ShareManager on share(). setMessage and setImage both write the same media slot in ShareContent,
 * so the last of them called decides what is shared.
 */
package com.sdk.socialize;

import android.app.Activity;

import com.sdk.socialize.content.ImageContent;
import com.sdk.socialize.content.ShareImage;
import com.sdk.socialize.platform.Platform;

import java.lang.ref.WeakReference;

public class ShareBuilder {

    private Platform platform;
    private ShareListener listener = null;
    private ShareContent content = new ShareContent();
    private Activity activity;

    /**
     * The weak reference is read back immediately, so the field holds the same Activity that was
     * passed in. A null activity leaves the field null.
     */
    public ShareBuilder(Activity activity) {
        if (activity != null) {
            //容错手段
            WeakReference<Activity> reference = new WeakReference<>(activity);
            this.activity = reference.get();
        }
    }

    public ShareBuilder setPlatform(Platform platform) {
        this.platform = platform;
        return this;
    }

    public ShareBuilder setMessage(ImageContent content) {
        this.content.media = content;
        return this;
    }

    public ShareBuilder setImage(ShareImage image) {
        this.content.media = image;
        return this;
    }

    public ShareBuilder setListener(ShareListener l) {
        this.listener = l;
        return this;
    }

    /**
     * The activity is both the Context for getInstance and the share target. If it is null or
     * finishing, ShareManager.share returns without calling any listener method.
     */
    public void share() {
        ShareManager.getInstance(activity).share(activity, this, listener);
    }

    public Platform getPlatform() {
        return this.platform;
    }

    public ShareContent getContent() {
        return this.content;
    }

}
