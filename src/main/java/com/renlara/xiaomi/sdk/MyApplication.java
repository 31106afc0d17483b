/*
 * Application subclass that passes each process-level lifecycle event on to QianQiApplication, so
 * the integration library sees the app start, its base-context attachment and configuration
 * changes.
 */
package com.renlara.xiaomi.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.qianqi.integrate.QianQiApplication;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        QianQiApplication.applicationOnCreate(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // beforeAttachBaseContext runs before super.attachBaseContext, while applicationInit and
        // applicationAttachBaseContext run after it, once this Application holds its context.
        QianQiApplication.beforeAttachBaseContext(base);
        super.attachBaseContext(base);
        QianQiApplication.applicationInit(this);
        QianQiApplication.applicationAttachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QianQiApplication.applicationOnConfigurationChanged(newConfig);
    }
}
