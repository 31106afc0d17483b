// Stand-in for the QianQi integration SDK (no registry serves it): logout answer to the game.
package com.qianqi.integrate.callback;

public interface GameLogoutCallBack {
    void logoutSuccessCallback();
}
