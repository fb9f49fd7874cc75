// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves: the style
// of the notifications that a push shows (icon, flags, defaults).
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
