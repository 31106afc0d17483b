// Stand-in for the Xiaomi push receiver base: dispatches the command and message broadcasts it gets.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_MESSAGE = "key_message";
    public static final String KEY_MESSAGE_TYPE = "key_message_type";
    public static final String TYPE_PASS_THROUGH = "pass_through";
    public static final String TYPE_ARRIVED = "arrived";
    public static final String TYPE_CLICKED = "clicked";

    /**
     * The Xiaomi SDK runs these hooks off the main thread, while this stub reads the command or
     * message from plain intent extras and calls the hooks directly inside onReceive.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Serializable command = intent.getSerializableExtra(KEY_COMMAND);
        if (command instanceof MiPushCommandMessage) {
            MiPushCommandMessage m = (MiPushCommandMessage) command;
            if ("register".equals(m.getCommand())) {
                onReceiveRegisterResult(context, m);
            }
            onCommandResult(context, m);
            return;
        }
        Serializable message = intent.getSerializableExtra(KEY_MESSAGE);
        if (!(message instanceof MiPushMessage)) {
            return;
        }
        MiPushMessage m = (MiPushMessage) message;
        String type = intent.getStringExtra(KEY_MESSAGE_TYPE);
        if (TYPE_PASS_THROUGH.equals(type)) {
            onReceivePassThroughMessage(context, m);
        } else if (TYPE_ARRIVED.equals(type)) {
            onNotificationMessageArrived(context, m);
        } else if (TYPE_CLICKED.equals(type)) {
            onNotificationMessageClicked(context, m);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
