// Stand-in for EasyPermission's per-activity requester (no registry serves it): explain, request, open app settings on denial.
package com.zyq.easypermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;

public class EasyPermission {
    private static final int REQUEST_CODE = 1001;
    private final Activity activity;
    private PermissionAlertInfo alertInfo;
    private boolean autoOpenAppDetails;

    public EasyPermission(Activity activity) {
        this.activity = activity;
    }

    public boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public EasyPermission mAlertInfo(PermissionAlertInfo alertInfo) {
        this.alertInfo = alertInfo;
        return this;
    }

    public EasyPermission setAutoOpenAppDetails(boolean autoOpenAppDetails) {
        this.autoOpenAppDetails = autoOpenAppDetails;
        return this;
    }

    /** Explains the missing permissions in a dialog (when alert info is set); confirm asks the system for them. */
    public void requestPermission(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        String[] request = missing.toArray(new String[0]);
        if (alertInfo == null) {
            ActivityCompat.requestPermissions(activity, request, REQUEST_CODE);
            return;
        }
        EasyAppSettingDialogStyle style = EasyPermissionHelper.getInstance().getDialogStyle();
        String confirm = style != null && style.confirmText != null ? style.confirmText : activity.getString(android.R.string.ok);
        String cancel = style != null && style.cancelText != null ? style.cancelText : activity.getString(android.R.string.cancel);
        new AlertDialog.Builder(activity)
                .setTitle(alertInfo.getAlertTitle())
                .setMessage(alertInfo.getAlertMessage())
                .setPositiveButton(confirm, (dialog, which) -> ActivityCompat.requestPermissions(activity, request, REQUEST_CODE))
                .setNegativeButton(cancel, null)
                .show();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || !autoOpenAppDetails) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                return;
            }
        }
    }
}
