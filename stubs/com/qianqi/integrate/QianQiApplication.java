// Stand-in for the QianQi integration SDK (no registry serves it): Application base and static hooks that bring up the SDK and reach the lifecycle plug-in.
package com.qianqi.integrate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.renlara.sdk.common.Road7CommonLib;

public class QianQiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        beforeAttachBaseContext(base);
        super.attachBaseContext(base);
        applicationInit(this);
        applicationAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationOnConfigurationChanged(newConfig);
    }

    public static void beforeAttachBaseContext(Context base) {
        Road7CommonLib.init(base);
        QianqiSDK.load(base);
    }

    public static void applicationInit(Application application) {
        QianqiSDK.load(application).lifecycle.applicationInit(application);
    }

    public static void applicationAttachBaseContext(Context base) {
        QianqiSDK.load(base).lifecycle.applicationAttachBaseContext(base);
    }

    public static void applicationOnCreate(Application application) {
        Road7CommonLib.init(application);
        QianqiSDK.load(application).lifecycle.applicationOnCreate(application);
    }

    public static void applicationOnConfigurationChanged(Configuration configuration) {
        QianqiSDK.load(Road7CommonLib.getContext()).lifecycle.applicationOnConfigurationChanged(configuration);
    }
}
