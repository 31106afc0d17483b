// Stand-in for EasyPermission's explanation text (no registry serves it): title and message shown before a request.
package com.zyq.easypermission.bean;

public class PermissionAlertInfo {
    private final String alertTitle;
    private String alertMessage;

    public PermissionAlertInfo(String alertTitle, String alertMessage) {
        this.alertTitle = alertTitle;
        this.alertMessage = alertMessage;
    }

    public String getAlertTitle() {
        return alertTitle;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public PermissionAlertInfo setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
        return this;
    }
}
