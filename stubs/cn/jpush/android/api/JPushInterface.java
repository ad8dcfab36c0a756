// Stand-in for the JPush client SDK (cn.jpush.android.api.JPushInterface), which is not served by any
// Maven repository. Only the members the app calls; push state is kept in memory, nothing is sent.
// A push that reaches the device is handed in through deliver() (the launcher's push step); the stand-in then
// broadcasts it to the app's receivers as the SDK does: "notification received", and "notification opened"
// when the user taps the notification (openNotification()).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static boolean debugMode;
    private static boolean initialized;
    private static volatile String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    /**
     * Keeps the alias and answers the callback at once with responseCode 0 (set).
     */
    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            callback.gotResult(0, newAlias, null);
        }
    }

    private static int notificationId;
    private static Bundle lastNotification;

    /**
     * A notification pushed to this device: title, alert text and the extras JSON. Once the SDK is initialised, it is
     * shown and the app's receivers get ACTION_NOTIFICATION_RECEIVED with it.
     */
    public static void deliver(Context context, String title, String alert, String extras) {
        if (!initialized) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_NOTIFICATION_ID, ++notificationId);
        bundle.putString(EXTRA_NOTIFICATION_TITLE, title);
        bundle.putString(EXTRA_ALERT, alert);
        bundle.putString(EXTRA_EXTRA, extras);
        lastNotification = bundle;
        broadcast(context, ACTION_NOTIFICATION_RECEIVED, bundle);
    }

    /** The user taps the last notification shown: the app's receivers get ACTION_NOTIFICATION_OPENED. */
    public static void openNotification(Context context) {
        if (lastNotification != null) {
            broadcast(context, ACTION_NOTIFICATION_OPENED, lastNotification);
            lastNotification = null;
        }
    }

    private static void broadcast(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(action);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }
}
