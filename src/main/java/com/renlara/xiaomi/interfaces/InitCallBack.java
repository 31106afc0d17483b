package com.renlara.xiaomi.interfaces;

/**
 * 初始化回调
 *
 */

public interface InitCallBack {

    /**
     * 初始化成功
     */
    void success();

    /**
     * 初始化失败
     */
    void fail();
}
