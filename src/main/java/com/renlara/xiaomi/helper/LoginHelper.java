/*
 * Runs Xiaomi account login and reports the outcome to the integration layer's SDKHelper.
 * autoLogin and showLogin both go to the same private login method, which calls
 * MiCommplatform.miLogin and maps the returned code. An in-progress code shows a toast, cancel and
 * other failures go to loginFail, and success builds a LoginResult from the account uid and
 * session id. switchAccount and logout only signal SDKHelper and do not call the Xiaomi platform.
 */
package com.renlara.xiaomi.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.RealAuthInfo;
import com.qianqi.integrate.callback.LoginExCallback;
import com.qianqi.integrate.helper.SDKHelper;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.xiaomi.interfaces.LoginInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * 登录相关辅助类
 *
 */

public class LoginHelper implements LoginInterface {

    private static LoginHelper instance;

    public static LoginHelper getInstance() {
        if (instance == null) {
            instance = new LoginHelper();
        }
        return instance;
    }

    @Override
    public void autoLogin(Activity activity) {
        login(activity);
    }

    private void login(final Activity activity) {

        // A null activity fails immediately with code -1 and never reaches the platform.
        if (activity == null) {
            SDKHelper.loginFail(0, -1, "xiaomi login fail");
            return;
        }

        MiCommplatform.getInstance().miLogin(activity, (code, accountInfo) -> {
            if (-18006 == code) {
                // -18006 means a login is already running. The toast is posted through a
                // main-looper Handler so it is created on the UI thread whichever thread runs the
                // callback, and no login result is reported for this attempt.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(activity, "登录正在进行中，请不要重复操作", Toast.LENGTH_SHORT).show());
                return;
            }
            if (-12 == code) {
                // Cancellation is reported as 111103, with the platform code kept in the message.
                SDKHelper.loginFail(0, 111103, "xiaomi login cancel " + code);
                return;
            }
            if (0 == code) {
                LogUtils.i("登录成功"
                        + "\nuid:" + accountInfo.getUid()
                        + "\nsessionId:" + accountInfo.getSessionId()
                        + "\nnikeName:" + accountInfo.getNikename());

                String uid = accountInfo.getUid();
                MiCommplatform.getInstance().getMiAccountInfo();

                // The platform session id is what LoginResult carries as the token.
                String token = accountInfo.getSessionId();

                LoginResult loginResult = new LoginResult();
                loginResult.setUserId(uid);
                loginResult.setToken(token);
                // A newly constructed RealAuthInfo is attached with no fields set here.
                RealAuthInfo realAuthInfo = new RealAuthInfo();
                loginResult.setRealAuthInfo(realAuthInfo);

                SDKHelper.loginSuccess(loginResult);
                return;
            }

            // Any other code ends as a failure with code -1; for example, code -5 gives the
            // message "xiaomi login fail code-5", with no separator.
            SDKHelper.loginFail(0, -1, "xiaomi login fail code" + code);

        });
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        // Hands the result unchanged to loginExCallback.
        loginExCallback.loginExSuccess(loginResult);
    }

    @Override
    public void showLogin(Activity context, int flag) {
        // 显示登录窗口
        login(context);
    }

    /**
     * 切换账号
     *
     */
    public void switchAccount(Activity context, int flag) {
        // Switching only calls SDKHelper.doSwitch(true); no Xiaomi logout or new login starts
        // here.
        SDKHelper.doSwitch(true);
    }

    /**
     * 退出当前账号
     *
     */
    public void logout(Activity activity) {
        // Reports a successful logout at once, without calling the Xiaomi platform.
        SDKHelper.logoutSuccessCallback();
    }
}
