// Stand-in for the Xiaomi game center SDK exit dialog listener (10001 exit, 10002 stay).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
