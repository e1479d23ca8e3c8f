package com.xingma.sdk.callback;

/**
 * Stand-in for the XingMa SDK's ExtraActionCallback.
 */
public interface ExtraActionCallback {

    void onSuccess(int code, String info);

    void onError(int code, String msg);
}
