package com.renlara.sdk.common.network;

/**
 * Result of an SDK network request.
 */
public interface RequestCallBack<T> {

    void onSuccess(T data);

    void onFailure(int code, String msg);
}
