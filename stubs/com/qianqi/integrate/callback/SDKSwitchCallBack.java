// Stand-in for the QianQi integration SDK (no registry serves it): switch listener type (no members are called).
package com.qianqi.integrate.callback;

public interface SDKSwitchCallBack {
}
