package com.renlara.xiaomi.interfaces;

/**
 * 退出回调
 *
 */

public interface BackCallBack {
    /**
     * 退出结果
     * @param flag 标志符
     */
    void onResult(int flag);
}
