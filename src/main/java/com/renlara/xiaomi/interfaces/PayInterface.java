/*
 * Contract for starting a channel payment from an activity and order parameters.
 */
package com.renlara.xiaomi.interfaces;

import android.app.Activity;

import com.qianqi.integrate.bean.PayParams;

/**
 * 支付相关辅助接口
 *
 */

public interface PayInterface {

    void pay(Activity activity, PayParams payParams);
}
