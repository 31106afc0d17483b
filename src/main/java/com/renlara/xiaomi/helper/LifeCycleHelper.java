/*
 * Singleton implementation of LifeCycleInterface for the Xiaomi channel, in which every activity
 * and application lifecycle hook has an empty body, so callers can forward any event with no
 * effect. The only method with behaviour is exit. It first notifies the caller's BackCallBack with
 * flag 1 and then starts the platform exit flow through MiCommplatform. When that flow reports the
 * confirmation code 10001, the app process is killed.
 */
package com.renlara.xiaomi.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.renlara.xiaomi.interfaces.BackCallBack;
import com.renlara.xiaomi.interfaces.LifeCycleInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

/**
 * 游戏生命周期相关的方法回调接口
 *
 */

public class LifeCycleHelper implements LifeCycleInterface {

    private static LifeCycleHelper instance = null;

    public static LifeCycleHelper getInstance() {
        if (instance == null) {
            synchronized (LifeCycleHelper.class) {
                instance = new LifeCycleHelper();
            }
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the helper.
     */
    private LifeCycleHelper() {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {


    }

    @Override
    public void applicationOnCreate(Application app) {

    }

    @Override
    public void activityAttachBaseContext(Context base) {

    }

    @Override
    public void applicationAttachBaseContext(Context base) {

    }

    @Override
    public void applicationInit(Application application) {

    }

    @Override
    public void applicationOnConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void activityOnConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 退出游戏：先回调 callback，再调用小米退出接口，确认退出（10001）时结束当前进程。
     *
     * @param callback 退出回调
     */
    public void exit(final Activity activity, final BackCallBack callback) {
        // With a null callback the method returns without notifying anyone and without starting
        // the exit flow.
        if (callback != null) {
            // The caller receives flag 1 before the platform exit flow starts, so it is notified
            // even if the exit is never confirmed.
            callback.onResult(1);
            MiCommplatform.getInstance().miAppExit(activity, code -> {
                if(code == 10001) {
                    // Only code 10001, the confirmed exit, ends the process; any other code leaves
                    // the game running.
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }
}
