/*
 * Adapts the integration layer's user calls to this channel by passing login, account switching,
 * logout, evaluation, game events and login results unchanged to the PocketSDK singleton. Personal
 * center and customer service are not offered here and only show a short "not enabled" toast.
 */
package com.renlara.xiaomi;

import android.app.Activity;
import android.widget.Toast;

import com.qianqi.integrate.adapter.PocketUserAdapter;
import com.qianqi.integrate.bean.CustomerServiceParam;
import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.SDKConfigData;
import com.qianqi.integrate.bean.SubmitExtraDataParams;
import com.qianqi.integrate.callback.LoginExCallback;
import com.qianqi.integrate.helper.SDKHelper;
import com.renlara.xiaomi.sdk.PocketSDK;

import java.util.ArrayList;
import java.util.List;

public class PocketAUser extends PocketUserAdapter {
    /**
     * Names of optional functions this channel reports as handled; its single entry matches the
     * backPressed override in PocketDLifecycle.
     */
    private final List<String> supportedFuncNames = new ArrayList<String>() {{
        add("backPressed");
    }};

    @Override
    public void init(Activity context, SDKConfigData param) {
        PocketSDK.getInstance().initSDK(context, param);
    }

    @Override
    public void autoLogin(Activity context) {
        PocketSDK.getInstance().autoLogin(context);
    }

    @Override
    public void showLogin(Activity context, int viewStyle) {
        PocketSDK.getInstance().showLogin(context, viewStyle);
    }

    @Override
    public void switchAccount(Activity context, int viewStyle) {
        PocketSDK.getInstance().switchAccount(context, viewStyle);
    }

    @Override
    public void logout(Activity activity) {
        PocketSDK.getInstance().logout(activity);
    }


    @Override
    public void openPersonalCenter(Activity activity, String json_msg) {
        Toast.makeText(activity, "暂未开启", Toast.LENGTH_SHORT).show();
        // Unlike customer service, this path also reports a result, with code 2 and a reason text,
        // so a caller waiting on the personal-center callback gets an answer.
        SDKHelper.openPersonalCenterCallback(2, "channel no personal center");
    }

    @Override
    public void openCustomerService(Activity activity, CustomerServiceParam param) {
        Toast.makeText(activity, "暂未开启", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void openEvaluationSystem(Activity activity, String json_msg) {
        PocketSDK.getInstance().openEvaluationSystem(activity);
    }

    @Override
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String jsonData) {
        PocketSDK.getInstance().gameEvent(activity, submitExtraDataParams, jsonData);
    }

    @Override
    public void loginSuccess(LoginResult loginResult, LoginExCallback loginExCallback) {
        PocketSDK.getInstance().loginSuccess(loginResult, loginExCallback);
    }

    @Override
    public List<String> getSupportedFuncNames() {
        // Returns the field itself, so a caller that adds to the list changes what later calls
        // return.
        return supportedFuncNames;
    }
}
