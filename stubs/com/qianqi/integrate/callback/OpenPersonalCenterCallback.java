// Stand-in for the QianQi integration SDK (no registry serves it): personal center answer.
package com.qianqi.integrate.callback;

public interface OpenPersonalCenterCallback {
    void openPersonalCenterBack(int code, String msg);
}
