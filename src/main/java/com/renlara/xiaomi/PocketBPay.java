/*
 * Hands every payment request from the integration layer straight to the PocketSDK singleton,
 * unchanged.
 */
package com.renlara.xiaomi;

import android.app.Activity;

import com.qianqi.integrate.adapter.PocketPayAdapter;
import com.qianqi.integrate.bean.PayParams;
import com.renlara.xiaomi.sdk.PocketSDK;

public class PocketBPay extends PocketPayAdapter {

    @Override
    public void pay(Activity activity, PayParams param) {
        PocketSDK.getInstance().pay(activity, param);
    }

}
