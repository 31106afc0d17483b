// Stand-in for the QianQi integration SDK (no registry serves it): the user adapter hands a checked login back to the host.
package com.qianqi.integrate.callback;

import com.qianqi.integrate.bean.LoginResult;

public interface LoginExCallback {
    void loginExSuccess(LoginResult loginResult);
}
