// Stand-in for the QianQi integration SDK (no registry serves it): base of the channel's payment plug-in.
package com.qianqi.integrate.adapter;

import android.app.Activity;

import com.qianqi.integrate.bean.PayParams;

public abstract class PocketPayAdapter {

    /** Answers later through SDKHelper.paySuccess/payFail/payCancel with the same params. */
    public abstract void pay(Activity activity, PayParams params);
}
