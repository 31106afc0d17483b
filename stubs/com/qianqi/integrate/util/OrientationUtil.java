// Stand-in for the QianQi integration SDK (no registry serves it): applies the config's "orientation" (landscape|portrait), else leaves it.
package com.qianqi.integrate.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.qianqi.integrate.QianqiSDK;

public class OrientationUtil {

    public static void setOrientation(Activity activity) {
        String orientation = QianqiSDK.getData(activity).getValue("orientation");
        if ("landscape".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if ("portrait".equals(orientation)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }
}
