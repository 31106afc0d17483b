// Stand-in for EasyPermission's global settings (no registry serves it): keeps the application and the dialog styles.
package com.zyq.easypermission;

import android.app.Application;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    private Application application;
    private EasyAppSettingDialogStyle dialogStyle;
    private EasyTopAlertStyle topAlertStyle;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public EasyPermissionHelper setDialogStyle(EasyAppSettingDialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    public EasyPermissionHelper setTopAlertStyle(EasyTopAlertStyle topAlertStyle) {
        this.topAlertStyle = topAlertStyle;
        return this;
    }

    public Application getApplication() {
        return application;
    }

    public EasyAppSettingDialogStyle getDialogStyle() {
        return dialogStyle;
    }

    public EasyTopAlertStyle getTopAlertStyle() {
        return topAlertStyle;
    }
}
