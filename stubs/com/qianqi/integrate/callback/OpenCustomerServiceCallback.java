// Stand-in for the QianQi integration SDK (no registry serves it): customer service answer.
package com.qianqi.integrate.callback;

public interface OpenCustomerServiceCallback {
    void openCustomerServiceBack(int type, int errorCode, String errorMsg);
}
