package com.xingma.sdk.callback;

/**
 * Stand-in for the XingMa SDK's AdPlayCallback.
 */
public interface AdPlayCallback {

    void onAdReward();

    void onAdClose();
}
