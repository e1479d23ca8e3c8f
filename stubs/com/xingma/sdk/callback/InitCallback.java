package com.xingma.sdk.callback;

/**
 * Stand-in for the XingMa SDK's InitCallback.
 */
public interface InitCallback {

    void onSuccess();

    void onError(String msg);
}
