package com.renlara.xiaomi.push.bean;

import com.qianqi.integrate.bean.SDKConfigData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the push token server needs besides the token: the open id and the app's config ids.
 */
public class PushRegisterBean {

    private final String openId;
    private final String appId;
    private final String channelId;
    private final String packageId;

    public PushRegisterBean(String openId, SDKConfigData config) {
        this.openId = openId;
        this.appId = config.getValue("appId");
        this.channelId = config.getValue("channelId");
        this.packageId = config.getValue("packageId");
    }

    /**
     * Null fields are left out of the JSON.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("openId", openId)
                .put("appId", appId)
                .put("channelId", channelId)
                .put("packageId", packageId);
    }
}
