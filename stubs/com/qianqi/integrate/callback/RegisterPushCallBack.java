// Stand-in for the QianQi integration SDK (no registry serves it): push registration failure.
package com.qianqi.integrate.callback;

public interface RegisterPushCallBack {
    void onFail(int code, String msg);
}
