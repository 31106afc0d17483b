// Stand-in for the QianQi integration SDK (no registry serves it): pay answer to the game, per order.
package com.qianqi.integrate.callback;

public interface GamePayCallBack {
    void paySuccess(String orderId);

    void payFail(int type, int errorCode, String errorMsg, String orderId);

    void payCancel(String orderId);

    default void payCancel() {
    }
}
