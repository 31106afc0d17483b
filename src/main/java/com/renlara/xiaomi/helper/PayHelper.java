/*
 * Turns a PayParams order into a Xiaomi MiBuyInfo, sends it through MiCommplatform.miUniPay and
 * reports each outcome back through SDKHelper. pay checks the activity. payByProductId copies the
 * order id, product code and count. realPay maps the platform's callback code to success, cancel,
 * failure, or an in-progress toast.
 */
package com.renlara.xiaomi.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.helper.SDKHelper;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.xiaomi.interfaces.PayInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * 支付相关辅助类
 *
 */

public class PayHelper implements PayInterface {

    private static PayHelper instance;

    /**
     * The failure code for both the null-context case and any unrecognised platform code.
     */
    private static final int UNKNOWN_ERROR = 111101;

    public static PayHelper getInstance() {
        if (instance == null) {
            instance = new PayHelper();
        }
        return instance;
    }

    @Override
    public void pay(Activity context, PayParams payParams) {
        // A null activity fails before a MiBuyInfo is built, so the platform is never called.
        if (context == null) {
            SDKHelper.payFail(payParams, UNKNOWN_ERROR, "context is null");
            return;
        }

        MiBuyInfo miBuyInfo = payByProductId(payParams);

        realPay(context, miBuyInfo, payParams);
    }

    private MiBuyInfo payByProductId(PayParams payParams) {
        LogUtils.d(payParams.toString());
        MiBuyInfo miBuyInfo = new MiBuyInfo();
        miBuyInfo.setCpOrderId(payParams.getTransactionId());
        miBuyInfo.setProductCode(payParams.getProductId());
        // A count of 0 is sent as 1; every other value, negatives included, passes through
        // unchanged.
        miBuyInfo.setCount(payParams.getCount()==0 ? 1 : payParams.getCount());


        return miBuyInfo;
    }

    private void realPay(final Activity context, MiBuyInfo miBuyInfo, final PayParams payParams) {
        MiCommplatform.getInstance().miUniPay(context, miBuyInfo, code -> {
            // -18006 means a payment is already running; only a toast is shown and no result is
            // reported for this attempt.
            if (-18006 == code) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "支付正在进行中，请不要重复操作", Toast.LENGTH_SHORT).show());
                return;
            }
            if (0 == code) {
                SDKHelper.paySuccess(payParams);
                return;
            }

            if (-18004 == code) {
                Log.e("--->", "paycancel");
                SDKHelper.payCancel(payParams);
                return;
            }

            // Any other code fails with UNKNOWN_ERROR; for example, code -1 gives the message
            // "xiao mi pay fail code:-1".
            SDKHelper.payFail(payParams, UNKNOWN_ERROR, "xiao mi pay fail code:" + code);
        });
    }
}
