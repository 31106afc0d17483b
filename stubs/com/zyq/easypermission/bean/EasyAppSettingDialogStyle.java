// Stand-in for EasyPermission's dialog style (no registry serves it): fluent setters keep the values in public fields.
package com.zyq.easypermission.bean;

/**
 * Only cancelText and confirmText are read in these stubs, as the dialog's button labels; the
 * other fields, which the library applies to its dialog, have no effect here.
 */
public class EasyAppSettingDialogStyle {
    public enum DialogStyle { STYLE_DEFAULT, STYLE_CUSTOM }

    public final DialogStyle style;
    public int titleGravity;
    public int titleSize;
    public String titleColor;
    public int messageSize;
    public String messageColor;
    public int buttonTextSize;
    public String buttonThemeColor;
    public String cancelText;
    public String confirmText;

    public EasyAppSettingDialogStyle(DialogStyle style) {
        this.style = style;
    }

    public EasyAppSettingDialogStyle setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public EasyAppSettingDialogStyle setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public EasyAppSettingDialogStyle setMessageColor(String messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonTextSize(int buttonTextSize) {
        this.buttonTextSize = buttonTextSize;
        return this;
    }

    public EasyAppSettingDialogStyle setButtonThemeColor(String buttonThemeColor) {
        this.buttonThemeColor = buttonThemeColor;
        return this;
    }

    public EasyAppSettingDialogStyle setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public EasyAppSettingDialogStyle setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }
}
