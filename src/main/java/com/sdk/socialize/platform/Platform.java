/*
 * Share and login targets. They key PlatformConfig.entries and drive handler selection in
 * ShareManager.
 */
package com.sdk.socialize.platform;

public enum Platform {
    SINA,
    QZONE,
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE,
    FEILIAO;
}
