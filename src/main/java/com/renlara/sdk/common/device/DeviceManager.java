package com.renlara.sdk.common.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device identifiers. No OAID provider is present, so the OAID is the ANDROID_ID.
 */
public class DeviceManager {

    private static DeviceManager instance;

    private DeviceManager() {
    }

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    /**
     * Answers on a new thread: code 0 with the id, or -1 with "" when the device has none.
     */
    public void getOaidAsync(Context context, OaidCallBack callBack) {
        new Thread(() -> {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            boolean empty = TextUtils.isEmpty(id);
            callBack.onResult(empty ? -1 : 0, empty ? "" : id, System.currentTimeMillis());
        }).start();
    }

    public interface OaidCallBack {
        void onResult(int code, String oaid, long timestamp);
    }
}
