/*
 * Receives JPush broadcasts and dispatches on the intent action. Registration IDs, custom
 * messages, rich-push callbacks and connection changes are only logged, while received and opened
 * notifications go to two helpers. For a received notification, the extras JSON is parsed, the
 * push manager is stopped and the extras' msgtype is posted on the RxBus recMessage event. For an
 * opened notification, the msgtype prefix chooses which screen to launch as a new task.
 * bundleToString formats every extra for the debug log, reading each known key with its real type.
 */
package com.alnerio.apps.qualitydev.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnerio.apps.qualitydev.activitys.discover.ActivityHelperActivity;
import com.alnerio.apps.qualitydev.activitys.discover.TribeHelperActivity;
import com.alnerio.apps.qualitydev.component.constants.EventNames;
import com.alnerio.apps.qualitydev.component.push.PushManager;
import com.alnerio.apps.qualitydev.quality.discover.comment.activity.CommentActivity;
import com.hwangjr.rxbus.RxBus;

/**
 * 自定义接收器
 */
public class JpushReceiver extends BroadcastReceiver {
    /**
     * The log tag is the simple class name, "JpushReceiver".
     */
    private static final String logTag = JpushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Extras are formatted before any branch, so every action, handled or not, is logged with
        // its full bundle.
        Log.d(logTag, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d(logTag, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 接收到推送下来的通知");
            logNotificationReceived(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 用户点击打开了通知");
            routeNotificationOpened(context, bundle);

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d(logTag, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w(logTag, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            // Any other action is only logged, with no other side effect.
            Log.d(logTag, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    private void logNotificationReceived(Context context, Bundle bundle) {
        int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        Log.d(logTag, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        Log.d(logTag, " title : " + title);

        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        Log.d(logTag, "message : " + alert);

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Log.d(logTag, "extras : " + extras);

        // Parse and read failures are caught and logged so a malformed push cannot crash the
        // receiver. If parsing throws, the stop and the post are both skipped; if reading msgtype
        // throws, the stop has already run.
        try {
            JSONObject extrasJson = JSON.parseObject(extras);
            // 有新推送：发现角标随之显示
            PushManager.getInstance().stop();
            // Subscribers receive msgtype as a string, which is null when the key is absent.
            RxBus.get().post(EventNames.recMessage, extrasJson.getString("msgtype"));

        } catch (Exception e) {
            Log.d(logTag, "Unexpected: extras is not a valid json", e);
        }
    }

    /**
     * 根据msgtype执行不同逻辑
     */
    private void routeNotificationOpened(Context context, Bundle bundle) {
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            JSONObject extrasJson = JSON.parseObject(extras);
            String msgType = extrasJson.getString("msgtype");

            // A null msgtype does nothing. Prefixes are tested in order: "0301" opens the group
            // helper, "0205" the activity helper and "0412" comments, while "0501" or a bare "03"
            // open nothing.
            if (msgType != null) {
                if (msgType.startsWith("030")) {// 030开头的，打开群消息界面
                    Intent intent = new Intent(context, TribeHelperActivity.class);
                    // NEW_TASK is required because the receiver's context is not an Activity;
                    // without it startActivity throws.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else if (msgType.startsWith("020")) {// 020开头的，打开活动界面
                    Intent intent = new Intent(context, ActivityHelperActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                } else if (msgType.startsWith("04")) {// 04开头的，打开消息回复界面
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        } catch (Exception e) {
            Log.d(logTag, "Unexpected: extras is not a valid json", e);
        }
    }

    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification ID is stored as an int and the connection change as a boolean, so
            // each is read with its matching getter; getString on them would give null.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
