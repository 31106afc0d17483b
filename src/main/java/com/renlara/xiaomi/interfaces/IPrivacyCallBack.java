/*
 * Notifies callers once the player has accepted the privacy policy.
 */
package com.renlara.xiaomi.interfaces;

public interface IPrivacyCallBack {

    /**
     * 隐私政策同意
     */
    void onPrivacyAgreed();

}
