/*
 * Registers for push: the two-argument form defaults manual to false, and the full form runs the
 * parent adapter's registration before the XiaoSDKMiPush registration.
 */
package com.renlara.xiaomi;

import android.app.Activity;

import com.qianqi.integrate.adapter.PocketPushAdapter;
import com.renlara.xiaomi.push.register.XiaoSDKMiPush;

public class PocketEPush extends PocketPushAdapter {

    @Override
    public void registerPush(Activity activity, String basicInfo) {
        registerPush(activity, false, basicInfo);
    }

    @Override
    public void registerPush(Activity activity, boolean manual, String basicInfo) {
        super.registerPush(activity, manual, basicInfo);
        XiaoSDKMiPush.getInstance().registerPush(activity, manual, basicInfo);
    }

}
