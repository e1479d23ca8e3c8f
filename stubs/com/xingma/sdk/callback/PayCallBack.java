package com.xingma.sdk.callback;

/**
 * Stand-in for the XingMa SDK's PayCallBack.
 */
public interface PayCallBack {

    void onSuccess();

    void onError(String msg);
}
