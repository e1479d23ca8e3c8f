package com.xingma.sdk.callback;

/**
 * Stand-in for the XingMa SDK's ExitCallBack.
 */
public interface ExitCallBack {

    void onSdkExit();

    void onGameExit();
}
