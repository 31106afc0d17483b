// Stand-in for the QianQi integration SDK (no registry serves it): login answer to the game.
package com.qianqi.integrate.callback;

import com.qianqi.integrate.bean.LoginResult;

public interface GameLoginCallBack {
    void loginSuccess(LoginResult loginResult);

    void loginFail(int type, int errorCode, String errorMsg);
}
