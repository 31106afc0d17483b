// Stand-in for EasyPermission's top alert style (no registry serves it): fluent setters keep the values in public fields.
package com.zyq.easypermission.bean;

/**
 * Nothing in these stubs reads these values, since EasyPermissionHelper.setTopAlertStyle drops
 * them; the library styles its top alert with them.
 */
public class EasyTopAlertStyle {
    public enum AlertStyle { STYLE_DEFAULT, STYLE_CUSTOM }

    public final AlertStyle style;
    public int titleGravity;
    public int titleSize;
    public String titleColor;
    public int messageSize;
    public String messageColor;
    public String backgroundColor;
    public int backgroundRadius;
    public int backgroundElevation;
    public int topMargin;
    public int sideMargin;

    public EasyTopAlertStyle(AlertStyle style) {
        this.style = style;
    }

    public EasyTopAlertStyle setTitleGravity(int titleGravity) {
        this.titleGravity = titleGravity;
        return this;
    }

    public EasyTopAlertStyle setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    public EasyTopAlertStyle setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public EasyTopAlertStyle setMessageSize(int messageSize) {
        this.messageSize = messageSize;
        return this;
    }

    public EasyTopAlertStyle setMessageColor(String messageColor) {
        this.messageColor = messageColor;
        return this;
    }

    public EasyTopAlertStyle setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public EasyTopAlertStyle setBackgroundRadius(int backgroundRadius) {
        this.backgroundRadius = backgroundRadius;
        return this;
    }

    public EasyTopAlertStyle setBackgroundElevation(int backgroundElevation) {
        this.backgroundElevation = backgroundElevation;
        return this;
    }

    public EasyTopAlertStyle setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        return this;
    }

    public EasyTopAlertStyle setSideMargin(int sideMargin) {
        this.sideMargin = sideMargin;
        return this;
    }
}
