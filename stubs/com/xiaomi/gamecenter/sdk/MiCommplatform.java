// Stand-in for the Xiaomi game center SDK entry point (login, pay, exit); answers posted to the main looper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static volatile int payResult = -18003;
    private static volatile int loginResult = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MiAccountInfo account;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    /** Tests only: the code the next miUniPay answers (default -18003, unpaid). */
    public static void setPayResultForTest(int code) {
        payResult = code;
    }

    /** Tests only: the code the next miLogin answers (default 0, signed in). */
    public static void setLoginResultForTest(int code) {
        loginResult = code;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        final int code = loginResult;
        if (code != 0) {
            mainHandler.post(() -> listener.finishLoginProcess(code, null));
            return;
        }
        SharedPreferences sp = activity.getSharedPreferences("mi_account", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = String.valueOf(System.currentTimeMillis());
            sp.edit().putString("uid", uid).apply();
        }
        final MiAccountInfo info = new MiAccountInfo(uid, UUID.randomUUID().toString(),
                "小米玩家" + uid.substring(uid.length() - 4));
        account = info;
        mainHandler.post(() -> listener.finishLoginProcess(0, info));
    }

    public MiAccountInfo getMiAccountInfo() {
        return account;
    }

    public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
        final int code = payResult;
        Log.d("MiCommplatform", "miUniPay " + info.getCpOrderId() + " " + info.getProductCode()
                + " x" + info.getCount() + " -> " + code);
        mainHandler.post(() -> listener.finishPayProcess(code));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏")
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (d, w) -> listener.onExit(10001))
                .setNegativeButton("取消", (d, w) -> listener.onExit(10002))
                .show();
    }
}
