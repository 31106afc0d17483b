// Stand-in for the ThinkingData analytics SDK (no registry serves it): keeps and logs properties and events.
package cn.thinkingdata.analytics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TDAnalytics {
    public static final JSONObject superProperties = new JSONObject();
    public static final JSONObject userProperties = new JSONObject();
    /** Each tracked event as {"event": name, "properties": {...}}. */
    public static final List<JSONObject> events = new ArrayList<>();

    public static void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
        Log.i("ThinkingData", "superProperties: " + superProperties);
    }

    public static void userSet(JSONObject properties) {
        merge(userProperties, properties);
        Log.i("ThinkingData", "userSet: " + userProperties);
    }

    public static void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        try {
            event.put("event", eventName).put("properties", properties);
        } catch (JSONException e) {
            Log.e("ThinkingData", "track: " + e);
        }
        // Unlike the ThinkingData SDK, which sends tracked events to its server, this stub only
        // keeps each event in the static list and writes it to the log.
        events.add(event);
        Log.i("ThinkingData", "track: " + event);
    }

    private static void merge(JSONObject into, JSONObject from) {
        try {
            for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                into.put(key, from.get(key));
            }
        } catch (JSONException e) {
            Log.e("ThinkingData", "merge: " + e);
        }
    }
}
