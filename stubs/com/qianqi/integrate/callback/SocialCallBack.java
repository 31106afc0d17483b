// Stand-in for the QianQi integration SDK (no registry serves it): share answers.
package com.qianqi.integrate.callback;

public interface SocialCallBack {
    void socialSuccess(int code);

    void socialFail(int errorCode, String errorMsg);

    void onShareStart(String msg);

    void onShareSuccess(String msg);

    void onShareCancel(String msg);

    void onShareFail(int errorCode, String errorMsg);
}
