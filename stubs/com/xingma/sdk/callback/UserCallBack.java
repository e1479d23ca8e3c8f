package com.xingma.sdk.callback;

import com.xingma.sdk.bean.User;

/**
 * Stand-in for the XingMa SDK's UserCallBack.
 */
public interface UserCallBack {

    void onLoginFailed(String msg);

    void onLoginSuccess(User user);

    void onLogout();
}
