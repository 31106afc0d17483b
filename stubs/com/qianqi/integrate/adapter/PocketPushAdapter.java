// Stand-in for the QianQi integration SDK (no registry serves it): base of the channel's push plug-in.
package com.qianqi.integrate.adapter;

import android.app.Activity;

import com.renlara.sdk.common.util.LogUtils;

public class PocketPushAdapter {

    public void registerPush(Activity activity, String basicInfo) {
        registerPush(activity, false, basicInfo);
    }

    public void registerPush(Activity activity, boolean manual, String basicInfo) {
        LogUtils.d("registerPush manual=" + manual + " basicInfo=" + basicInfo);
    }
}
