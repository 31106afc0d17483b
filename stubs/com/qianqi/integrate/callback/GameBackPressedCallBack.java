// Stand-in for the QianQi integration SDK (no registry serves it): back key answer to the game.
package com.qianqi.integrate.callback;

public interface GameBackPressedCallBack {
    void backPressedCallback(int code);
}
