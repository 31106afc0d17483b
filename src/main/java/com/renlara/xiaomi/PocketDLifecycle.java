/*
 * Relays activity and application lifecycle events to the PocketSDK singleton, and handles runtime
 * permissions and back presses itself. A permission request first drops permissions already held.
 * If none remain, it reports "0" at once; otherwise the system request runs, and
 * onRequestPermissionsResult later reports "0" or "1" through the AskPermissionCallBack held by
 * SDKListenerManager. A back press is first offered to PocketSDK, whose callback chooses between
 * the default behavior and SDKHelper.onBackPressed.
 */
package com.renlara.xiaomi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qianqi.integrate.adapter.ActivityListenerAdapter;
import com.qianqi.integrate.callback.AskPermissionCallBack;
import com.qianqi.integrate.helper.SDKHelper;
import com.qianqi.integrate.manager.SDKListenerManager;
import com.renlara.xiaomi.interfaces.BackCallBack;
import com.renlara.xiaomi.sdk.PocketSDK;

import java.util.ArrayList;
import java.util.List;

public class PocketDLifecycle extends ActivityListenerAdapter {

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // The parent's onCreate runs before the channel SDK sees the activity.
        super.onCreate(activity, savedInstanceState);
        PocketSDK.getInstance().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onPause() {
        PocketSDK.getInstance().onPause();
    }

    @Override
    public void onResume() {
        PocketSDK.getInstance().onResume();
    }

    @Override
    public void onStop() {
        PocketSDK.getInstance().onStop();
    }

    @Override
    public void onDestroy() {
        PocketSDK.getInstance().onDestroy();
    }

    public boolean hasPermission(Activity context, String permission) {
        // Before Android 6.0, permissions are granted at install time, so every one counts as
        // held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(Activity context, int requestCode, String[] permission) {
        // A null array or activity returns without any callback, so nothing reports a result for
        // that request.
        if (permission == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // Only missing permissions go to the system; with CAMERA held and RECORD_AUDIO not, the
        // request holds RECORD_AUDIO alone.
        List<String> realNeedRequestPermissions = new ArrayList<>();
        for (String p : permission) {
            if (!hasPermission(context, p)) {
                realNeedRequestPermissions.add(p);
            }
        }

        if (realNeedRequestPermissions.isEmpty()) {
            SDKListenerManager listenerManager = SDKListenerManager.getInstance();
            if (listenerManager == null) return;
            listenerManager.getAskPermissionCallBack().result("0");
            return;
        }

        ActivityCompat.requestPermissions(context, realNeedRequestPermissions.toArray(new String[0]), requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // requestCode and permissions are not read, so every permission result is answered through
        // the same callback, whatever request it belongs to.
        SDKListenerManager listenerManager = SDKListenerManager.getInstance();
        if (listenerManager == null) return;

        // Any PERMISSION_DENIED makes the result "1", and so does an empty grantResults array, as
        // from a cancelled request.
        boolean denied = grantResults.length == 0;
        // For grantResults of {GRANTED, DENIED}, the loop stops at the second entry and the answer
        // is "1".
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                denied = true;
                break;
            }
        }
        AskPermissionCallBack askPermissionCallBack = listenerManager.getAskPermissionCallBack();
        // With no callback registered, the result is dropped.
        if (askPermissionCallBack == null) {
            return;
        }
        if (denied) {
            askPermissionCallBack.result("1");
        } else {
            askPermissionCallBack.result("0");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PocketSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void launchActivityOnCreate(Activity context, Bundle savedInstanceState) {
        // Only the parent's behavior runs here; PocketSDK is not told about the launch activity.
        super.launchActivityOnCreate(context, savedInstanceState);
    }

    @Override
    public void applicationOnCreate(Application application) {
        PocketSDK.getInstance().applicationOnCreate(application);
    }

    @Override
    public void applicationAttachBaseContext(Context base) {
        PocketSDK.getInstance().applicationAttachBaseContext(base);
    }

    @Override
    public void onRestart() {
        PocketSDK.getInstance().onRestart();
    }

    @Override
    public void onStart() {
        PocketSDK.getInstance().onStart();
    }

    @Override
    public void onNewIntent(Intent intent) {
        PocketSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void activityAttachBaseContext(Context newBase) {
        PocketSDK.getInstance().activityAttachBaseContext(newBase);
    }

    @Override
    public void applicationInit(Application application) {
        PocketSDK.getInstance().applicationInit(application);
    }

    @Override
    public void applicationOnConfigurationChanged(Configuration configuration) {
        PocketSDK.getInstance().applicationOnConfigurationChanged(configuration);
    }

    @Override
    public void activityOnConfigurationChanged(Configuration newConfig) {
        PocketSDK.getInstance().activityOnConfigurationChanged(newConfig);
    }

    @Override
    public void backPressed(final Activity activity) {
        // PocketSDK decides what a back press means: type 0 runs the default back behavior, and
        // any other type hands control to SDKHelper.onBackPressed with 1 instead.
        PocketSDK.getInstance().backPressed(activity, new BackCallBack() {
            @Override
            public void onResult(int type) {
                if (type == 0) {
                    superBackPressed(activity);
                    return;
                }
                SDKHelper.onBackPressed(1);
            }
        });
    }

    /**
     * Lets the anonymous callback reach the parent adapter's backPressed, since super inside the
     * callback would refer to the callback's own parent class.
     */
    private void superBackPressed(Activity activity) {
        super.backPressed(activity);
    }
}
