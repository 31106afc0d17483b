// Stand-in for the QianQi integration SDK (no registry serves it): plug-ins report results here; each goes to the game's listener.
package com.qianqi.integrate.helper;

import com.qianqi.integrate.QianqiState;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.callback.GamePayCallBack;
import com.qianqi.integrate.manager.SDKListenerManager;
import com.renlara.sdk.common.util.LogUtils;

public class SDKHelper {
    private static final SDKListenerManager L = SDKListenerManager.getInstance();
    private static final QianqiState S = QianqiState.getInstance();

    public static void initSuccess() {
        LogUtils.i("initSuccess");
        S.init = true;
        if (L.initCallBack != null) L.initCallBack.initSuccess();
    }

    public static void initFail(int code, String msg) {
        LogUtils.e("initFail " + code + " " + msg);
        if (L.initCallBack != null) L.initCallBack.initFail(code, msg);
    }

    public static void onPrivacyAgreed() {
        LogUtils.i("onPrivacyAgreed");
        S.privacyAgreed = true;
    }

    /** The user adapter checks the login first; what it confirms becomes the last login. */
    public static void loginSuccess(LoginResult loginResult) {
        LogUtils.i("loginSuccess userId=" + loginResult.getUserId());
        S.user.loginSuccess(loginResult, result -> {
            S.loginResult = result;
            if (L.loginCallBack != null) L.loginCallBack.loginSuccess(result);
        });
    }

    public static void loginFail(int type, int code, String msg) {
        LogUtils.e("loginFail " + type + " " + code + " " + msg);
        if (L.loginCallBack != null) L.loginCallBack.loginFail(type, code, msg);
    }

    public static void doSwitch(boolean isFromSDK) {
        LogUtils.i("doSwitch " + isFromSDK);
        if (L.switchCallBack != null) L.switchCallBack.doSwitch(isFromSDK);
    }

    public static void logoutSuccessCallback() {
        LogUtils.i("logoutSuccess");
        S.loginResult = null;
        if (L.logoutCallBack != null) L.logoutCallBack.logoutSuccessCallback();
    }

    public static void paySuccess(PayParams params) {
        LogUtils.i("paySuccess " + params);
        GamePayCallBack cb = L.payCallBacks.remove(params.getTransactionId());
        if (cb != null) cb.paySuccess(params.getOrderId());
    }

    public static void payFail(PayParams params, int code, String msg) {
        LogUtils.e("payFail " + code + " " + msg + " " + params);
        GamePayCallBack cb = L.payCallBacks.remove(params.getTransactionId());
        if (cb != null) cb.payFail(0, code, msg, params.getOrderId());
    }

    public static void payCancel(PayParams params) {
        LogUtils.i("payCancel " + params);
        GamePayCallBack cb = L.payCallBacks.remove(params.getTransactionId());
        if (cb != null) {
            cb.payCancel(params.getOrderId());
            cb.payCancel();
        }
    }

    public static void openPersonalCenterCallback(int code, String msg) {
        LogUtils.i("openPersonalCenter " + code + " " + msg);
        if (L.personalCenterCallback != null) L.personalCenterCallback.openPersonalCenterBack(code, msg);
    }

    public static void registerPushFail(int code, String msg) {
        LogUtils.e("registerPushFail " + code + " " + msg);
        if (L.registerPushCallBack != null) L.registerPushCallBack.onFail(code, msg);
    }

    public static void onBackPressed(int code) {
        LogUtils.i("onBackPressed " + code);
        if (L.backPressedCallBack != null) L.backPressedCallBack.backPressedCallback(code);
    }
}
