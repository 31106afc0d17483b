// Stand-in for the QianQi integration SDK (no registry serves it): base of the channel's lifecycle plug-in (empty hooks).
package com.qianqi.integrate.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.qianqi.integrate.helper.SDKHelper;

public class ActivityListenerAdapter {

    public void launchActivityOnCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void requestPermission(Activity activity, int requestCode, String[] permissions) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void activityAttachBaseContext(Context newBase) {
    }

    public void activityOnConfigurationChanged(Configuration newConfig) {
    }

    public void applicationInit(Application application) {
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Context base) {
    }

    public void applicationOnConfigurationChanged(Configuration configuration) {
    }

    /** No channel exit dialog: the game decides (0). */
    public void backPressed(Activity activity) {
        SDKHelper.onBackPressed(0);
    }
}
