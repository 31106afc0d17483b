// Stand-in for the QianQi integration SDK (no registry serves it): builds the login JSON handed to the game page.
package com.qianqi.integrate.util;

import com.qianqi.integrate.QianqiSDK;
import com.qianqi.integrate.QianqiState;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.SDKConfigData;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private final JSONObject json = new JSONObject();

    /** appId, packageId, channelId from the config; userId, token from the last login (absent if none). */
    public static JsonUtil getLoginJson() {
        SDKConfigData config = QianqiSDK.getConfigData();
        JsonUtil j = new JsonUtil().setValue("appId", config.getValue("appId"))
                .setValue("packageId", config.getValue("packageId"))
                .setValue("channelId", config.getValue("channelId"));
        LoginResult login = QianqiState.getInstance().loginResult;
        if (login != null) j.setValue("userId", login.getUserId()).setValue("token", login.getToken());
        return j;
    }

    public JsonUtil setValue(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
