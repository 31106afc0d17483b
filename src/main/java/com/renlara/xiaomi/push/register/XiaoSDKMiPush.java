package com.renlara.xiaomi.push.register;

import android.app.Activity;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.bean.SDKConfigData;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * Registers the device with Mi push. The player's open id is kept for the later token upload.
 */
public class XiaoSDKMiPush {

    private static XiaoSDKMiPush instance;

    private String openId;

    public static synchronized XiaoSDKMiPush getInstance() {
        if (instance == null) {
            instance = new XiaoSDKMiPush();
        }
        return instance;
    }

    private XiaoSDKMiPush() {
    }

    /**
     * basicInfo is the player's open id; the reg id arrives later in XiaoMiMessageReceiver.
     */
    public void registerPush(Activity activity, boolean manual, String basicInfo) {
        openId = basicInfo;
        SDKConfigData config = QianqiSDK.getData(activity);
        MiPushClient.registerPush(activity, config.getValue("appId"), config.getValue("appKey"));
    }

    public String getOpenId() {
        return openId;
    }
}
