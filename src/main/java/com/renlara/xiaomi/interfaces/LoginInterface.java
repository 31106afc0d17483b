/*
 * Login contract for a channel: start automatic login, show the login UI with a flag, and relay a
 * successful result.
 */
package com.renlara.xiaomi.interfaces;

import android.app.Activity;

import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.callback.LoginExCallback;

/**
 * 登录相关辅助接口
 *
 */

public interface LoginInterface {

    void autoLogin(Activity activity);

    void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback);

    void showLogin(Activity activity, int flag);
}
