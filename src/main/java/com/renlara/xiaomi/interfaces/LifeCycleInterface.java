/*
 * Lifecycle hooks a channel helper must accept: activity events from creation to destruction, new
 * intents and activity results, plus application creation, init, base-context attachment, and
 * configuration changes for both the application and the activity. LifeCycleHelper implements it
 * for this channel.
 */
package com.renlara.xiaomi.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 生命周期辅助接口
 *
 */

public interface LifeCycleInterface {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onPause();

    void onStart();

    void onRestart();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void applicationOnCreate(Application app);

    void activityAttachBaseContext(Context base);

    void applicationAttachBaseContext(Context base);

    void applicationInit(Application application);

    void applicationOnConfigurationChanged(Configuration configuration);

    void activityOnConfigurationChanged(Configuration configuration);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
