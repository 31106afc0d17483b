// Stand-in for the QianQi integration SDK (no registry serves it): init answer to the game.
package com.qianqi.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail(int type, String errorMsg);

    void exInfoBack(String exInfo);

    void localGoodsCallback(String str);
}
