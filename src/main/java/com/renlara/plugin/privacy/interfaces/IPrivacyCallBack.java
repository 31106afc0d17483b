package com.renlara.plugin.privacy.interfaces;

/**
 * The user's answer in the privacy dialog.
 */
public interface IPrivacyCallBack {

    /**
     * 同意隐私协议
     */
    void onPrivacyAgreed();

    /**
     * 拒绝隐私协议
     */
    void onPrivacyRefused();
}
