package com.renlara.xiaomi.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.qianqi.integrate.bean.LoginResult;
import com.qianqi.integrate.bean.PayParams;
import com.qianqi.integrate.bean.SDKConfigData;
import com.qianqi.integrate.bean.SubmitExtraDataParams;
import com.qianqi.integrate.callback.LoginExCallback;
import com.qianqi.integrate.helper.SDKHelper;
import com.renlara.sdk.common.device.DeviceManager;
import com.renlara.sdk.common.util.LogUtils;
import com.renlara.xiaomi.helper.GameEventHelper;
import com.renlara.xiaomi.helper.LifeCycleHelper;
import com.renlara.xiaomi.helper.LoginHelper;
import com.renlara.xiaomi.helper.PayHelper;
import com.renlara.xiaomi.interfaces.BackCallBack;
import com.renlara.xiaomi.interfaces.LifeCycleInterface;
import com.renlara.xiaomi.privacy.PrivacyDialogUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * 小米渠道 SDK code
 */
public class PocketSDK implements LifeCycleInterface {

    /**
     * Shared instance, null until getInstance first runs.
     */
    private static PocketSDK instance;

    private PocketSDK() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * private constructor makes this the only way to get one.
     */
    public static PocketSDK getInstance() {
        if (instance == null) {
            instance = new PocketSDK();
        }
        return instance;
    }

    /**
     * 初始化SDK
     *
     * @param activity
     * @param configData XiaoMi初始化传递参数
     */
    public void initSDK(final Activity activity, SDKConfigData configData) {
        // A null or empty privacyPolicyUrl ends initialization here: SDKHelper.initFail is
        // reported with code -1, and neither the dialog nor initSuccess happens.
        final String url = configData.getValue("privacyPolicyUrl");
        if (TextUtils.isEmpty(url)) {
            LogUtils.e("SDKConfigData.privacyPolicyUrl is null !");
            SDKHelper.initFail(-1, "SDKConfigData.privacyPolicyUrl is null !");
            return;
        }
        // Unlike the URL, appId is not checked; whatever getValue returns goes straight to the
        // dialog.
        String appId = configData.getValue("appId");

        // 显示隐私协议弹窗，用户同意后继续初始化
        PrivacyDialogUtil.initPrivacyDialog(appId, url, activity, () -> {
            // This lambda runs once the user agrees in the dialog, and the work below is delayed
            // by 500 ms. A no-argument Handler binds to the Looper of the thread running the
            // lambda. Inside, onUserAgreed and onPrivacyAgreed come before initSuccess, so the
            // game hears of success only after agreement has been reported.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //同意用户协议后需要执行下面这行代码
                    MiCommplatform.getInstance().onUserAgreed(activity);
                    //透传用户同意了隐私政策
                    SDKHelper.onPrivacyAgreed();
                    //异步获取OAID
                    DeviceManager.getInstance().getOaidAsync(activity, (code, oaid, timestamp) -> {
                        // The OAID is only logged. initSuccess below does not wait for this
                        // asynchronous result, so success can be reported before the OAID arrives.
                        LogUtils.d("Oaid result:" + oaid);
                    });
                    //SDK初始化成功回调。
                    SDKHelper.initSuccess();
                }
            }, 500L);
        });
    }


    /**
     * 登陆
     */
    public void showLogin(Activity context, int orientation) {
        // Login, auto-login, account switching and logout all delegate to the LoginHelper
        // singleton with their arguments unchanged.
        LoginHelper.getInstance().showLogin(context, orientation);
    }


    /**
     * 自动登录用户
     *
     * @param activity
     */
    public void autoLogin(final Activity activity) {
        LoginHelper.getInstance().autoLogin(activity);
    }


    /**
     * 登录成功处理
     *
     * @param loginResult       登录回调参数
     * @param loginExCallback   扩展登录回调参数
     */
    public void loginSuccess(LoginResult loginResult,
                             LoginExCallback loginExCallback) {
        // Both the finished login result and the extended callback are passed as they are to
        // LoginHelper.
        LoginHelper.getInstance().loginSuccess(loginResult, loginExCallback);
    }


    /**
     * 切换用户
     *
     * @param context
     * @param orientation
     */
    public void switchAccount(Activity context, int orientation) {
        LoginHelper.getInstance().switchAccount(context, orientation);
    }


    /**
     * 注销
     *
     * @param activity
     */
    public void logout(Activity activity) {
        LoginHelper.getInstance().logout(activity);
    }


    /**
     * 支付
     *
     * @param context
     * @param payParams XiaoMi支付接口传参
     */
    public void pay(final Activity context, PayParams payParams) {
        // Payment parameters go to PayHelper untouched; no validation happens in this class.
        PayHelper.getInstance().pay(context, payParams);
    }


    /**
     * 打开应用商店进行评价
     *
     * @param context
     */
    public void openEvaluationSystem(final Activity context) {
        openEvaluation(context);
    }

    /**
     * 跳转应用商店进行App评分
     *
     * @param context
     */
    private void openEvaluation(Activity context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
        // When resolveActivity finds no handler, the method simply returns, and the caller gets no
        // error or signal.
        if (intent.resolveActivity(context.getPackageManager()) != null) {        //避免没有应用商店导致Crash
            context.startActivity(intent);
        }
    }


    /**
     * 提交游戏角色信息
     *
     * @param activity
     * @param submitExtraDataParams 扩展数据提交参数
     * @param extraData             额外补的参数
     */
    public void gameEvent(Activity activity, SubmitExtraDataParams submitExtraDataParams, String extraData) {
        GameEventHelper.getInstance().gameEvent(activity, submitExtraDataParams, extraData);
    }


    /**
     * 游戏生命周期管理
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LifeCycleHelper.getInstance().onCreate(activity, savedInstanceState);
    }

    /**
     * onStart, onRestart, onNewIntent and onStop are empty, so these events never reach
     * LifeCycleHelper.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        LifeCycleHelper.getInstance().onPause();
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
        LifeCycleHelper.getInstance().onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        LifeCycleHelper.getInstance().onDestroy();
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Application creation and both base-context hooks are forwarded to LifeCycleHelper.
        LifeCycleHelper.getInstance().applicationOnCreate(application);
    }

    @Override
    public void activityAttachBaseContext(Context context) {
        LifeCycleHelper.getInstance().activityAttachBaseContext(context);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        LifeCycleHelper.getInstance().applicationAttachBaseContext(base);
    }

    /**
     * applicationInit, both configuration-change hooks and onActivityResult are no-ops here.
     */
    @Override
    public void applicationInit(Application application) {
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void backPressed(Activity activity, BackCallBack backCallBack) {
        // Back handling is delegated to LifeCycleHelper.exit together with the game's callback.
        LifeCycleHelper.getInstance().exit(activity, backCallBack);
    }
}
