// Stand-in for the QianQi integration SDK (no registry serves it): the channel settings from assets/qianqi_sdk_config.json.
package com.qianqi.integrate.bean;

import org.json.JSONObject;

public class SDKConfigData {
    private final JSONObject json;

    public SDKConfigData(JSONObject json) {
        this.json = json;
    }

    public String getValue(String key) {
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getSourceId() {
        return getValue("sourceId");
    }

    public String toJsonString() {
        return json.toString();
    }
}
