// Stand-in for the QianQi integration SDK (no registry serves it): asks the game's permission listener.
package com.qianqi.integrate.callback;

public interface AskPermissionCallBack {
    void result(String result);
}
