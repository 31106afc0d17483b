// Stand-in for the Xiaomi push client: registering answers the app's receiver with a new reg id.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public class MiPushClient {

    /**
     * Invents a random reg id here; Xiaomi's client gets one from its push servers.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        MiPushCommandMessage message = new MiPushCommandMessage();
        message.setCommand("register");
        message.setResultCode(0L);
        ArrayList<String> args = new ArrayList<>();
        args.add(UUID.randomUUID().toString().replace("-", ""));
        message.setCommandArguments(args);
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.KEY_COMMAND, message);
        context.sendBroadcast(intent);
    }
}
