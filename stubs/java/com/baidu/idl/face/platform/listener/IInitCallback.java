package com.baidu.idl.face.platform.listener;

/**
 * Stand-in for the Baidu face SDK's start-up callback.
 */
public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
