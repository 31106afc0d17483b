/*
 * Posts one system notification through NotificationManager. On Android 8 and later it first
 * creates the push channel and builds the notification on that channel.
 */
package com.renlara.xiaomi.push.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Shows push messages as system notifications.
 */
public class NotificationUtil {

    public static final String CHANNEL_ID = "road7_push";

    public static void showNotification(Context context, String title, String content, int notifyId, boolean autoCancel) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel. Creating a channel whose id already exists
        // does not make a second one, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息",
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // An app info icon of 0 means there is no app icon, so a system icon is used as the
        // required small icon.
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(autoCancel);
        // Posting with a notifyId that is already shown replaces that notification.
        manager.notify(notifyId, builder.build());
    }
}
