/*
 * Keeps a static registry of credentials for each platform, which ShareManager reads when it
 * builds a handler. The static block registers a ConfigEntry for six platforms, so `entries.get`
 * returns non-null for those keys. setWeixinConfig writes the same space-stripped id and secret
 * into both the WEIXIN and WEIXIN_CIRCLE entries. Until it runs, getAppId returns null for those
 * two, and ShareManager passes that null to WeChatPlatform.
 */
package com.sdk.socialize;

import com.sdk.socialize.platform.Platform;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /**
     * Read-only view of an entry; callers outside the class only get the app id through it.
     */
    public interface Config {
        String getAppId();
    }

    public static void setWeixinConfig(String appId, String appSecret) {
        // The cast is valid because the static block stores only ConfigEntry values. A null appId
        // or appSecret throws NullPointerException at replace. Every space is removed, so "ab cd"
        // is stored as "abcd".
        final ConfigEntry weixin = (ConfigEntry) entries.get(Platform.WEIXIN);
        weixin.appId = appId.replace(" ", "");
        weixin.appSecret = appSecret.replace(" ", "");

        final ConfigEntry weixinCircle = (ConfigEntry)entries.get(Platform.WEIXIN_CIRCLE);
        weixinCircle.appId = appId.replace(" ", "");
        weixinCircle.appSecret = appSecret.replace(" ", "");
    }

    /**
     * The map is public and mutable, and it is keyed by enum constant. Code that replaces an entry
     * with a Config that is not a ConfigEntry would break the casts in setWeixinConfig.
     */
    public static Map<Platform, Config> entries = new HashMap<Platform, Config>();

    static {
        entries.put(Platform.QQ, new ConfigEntry(Platform.QQ));
        entries.put(Platform.QZONE, new ConfigEntry(Platform.QZONE));
        entries.put(Platform.WEIXIN, new ConfigEntry(Platform.WEIXIN));
        entries.put(Platform.WEIXIN_CIRCLE, new ConfigEntry(Platform.WEIXIN_CIRCLE));
        entries.put(Platform.SINA, new ConfigEntry(Platform.SINA));
        entries.put(Platform.FEILIAO, new ConfigEntry(Platform.FEILIAO));
    }

    public static class ConfigEntry implements Config {
        private Platform platform = null;
        private String appId = null;
        private String appSecret = null;
        private String redirectUrl = null;

        public ConfigEntry(final Platform platform) {
            this.platform = platform;
        }

        @Override public String getAppId() {
            return appId;
        }

    }

}
