// Stand-in for EasyPermission's global settings (no registry serves it): keeps the settings dialog style.
package com.zyq.easypermission;

import android.app.Application;

import com.zyq.easypermission.bean.EasyAppSettingDialogStyle;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

public class EasyPermissionHelper {
    private static final EasyPermissionHelper INSTANCE = new EasyPermissionHelper();
    private EasyAppSettingDialogStyle dialogStyle;

    public static EasyPermissionHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
    }

    public EasyPermissionHelper setDialogStyle(EasyAppSettingDialogStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
        return this;
    }

    /**
     * Drops the style in this stub; the library keeps it for the top alert.
     */
    public EasyPermissionHelper setTopAlertStyle(EasyTopAlertStyle topAlertStyle) {
        return this;
    }

    public EasyAppSettingDialogStyle getDialogStyle() {
        return dialogStyle;
    }
}
