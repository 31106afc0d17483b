// Stand-in for the QianQi integration SDK (no registry serves it): account switch answer to the game.
package com.qianqi.integrate.callback;

public interface GameSwitchCallBack {
    void doSwitch(boolean isFromSDK);
}
