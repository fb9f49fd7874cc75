// Stand-in for the JPush client SDK (cn.jpush.android.api), which no registry serves. There is no
// push service behind it: it keeps what the app gives it (debug mode, alias, notification
// builders), which getAlias(Context) and getPushNotificationBuilder(int) read back, and reports
// no registration ID, as a device that has not registered yet would.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {

    private static final String TAG = "JPush";

    private static boolean debug;
    private static Context appContext;
    private static String alias;
    private static final Map<Integer, BasicPushNotificationBuilder> builders = new HashMap<>();

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        if (debug) {
            Log.d(TAG, "init " + appContext.getPackageName());
        }
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        // This takes effect at once, with no result callback; the real SDK sets the alias through
        // its service and reports the outcome to the app's JPushMessageReceiver.
        alias = newAlias;
        if (debug) {
            Log.d(TAG, "setAlias sequence=" + sequence + " alias=" + newAlias);
        }
    }

    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        builders.put(builderId, builder);
    }

    /** Stand-in only: the alias last set. */
    public static String getAlias(Context context) {
        return alias;
    }

    /** Stand-in only: the builder registered under builderId, or null. */
    public static BasicPushNotificationBuilder getPushNotificationBuilder(int builderId) {
        return builders.get(builderId);
    }
}
