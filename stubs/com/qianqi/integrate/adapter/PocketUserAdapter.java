// Stand-in for the QianQi integration SDK (no registry serves it): base of the channel's account plug-in.
package com.qianqi.integrate.adapter;

import android.app.Activity;

import com.qianqi.integrate.bean.CustomerServiceParam;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.SDKConfigData;
import com.qianqi.integrate.bean.SubmitExtraDataParams;
import com.qianqi.integrate.callback.LoginExCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class PocketUserAdapter {

    public abstract void init(Activity activity, SDKConfigData config);

    public abstract void autoLogin(Activity activity);

    public abstract void showLogin(Activity activity, int viewStyle);

    public abstract void switchAccount(Activity activity, int viewStyle);

    public abstract void logout(Activity activity);

    public abstract void openPersonalCenter(Activity activity, String json);

    public abstract void openCustomerService(Activity activity, CustomerServiceParam param);

    public abstract void openEvaluationSystem(Activity activity, String json);

    public abstract void gameEvent(Activity activity, SubmitExtraDataParams params, String jsonData);

    public abstract void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback);

    /** Extra functions the plug-in handles itself, e.g. "backPressed". */
    public List<String> getSupportedFuncNames() {
        return new ArrayList<>();
    }
}
