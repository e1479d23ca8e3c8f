package com.xingma.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.xingma.sdk.bean.PayInfo;
import com.xingma.sdk.bean.RoleInfo;
import com.xingma.sdk.bean.User;
import com.xingma.sdk.callback.AdPlayCallback;
import com.xingma.sdk.callback.ExitCallBack;
import com.xingma.sdk.callback.ExtraActionCallback;
import com.xingma.sdk.callback.InitCallback;
import com.xingma.sdk.callback.PayCallBack;
import com.xingma.sdk.callback.UserCallBack;

import java.util.Map;

/**
 * Stand-in for the XingMa SDK (sign-in, rewarded ads, payment, reports, exit). There is no server:
 * each call answers at once, and the public fields below choose the answers (by default everything
 * succeeds, but payment, which is always answered unpaid). It logs what it is given under
 * {@link #TAG}.
 */
public class XmSdk {

    public static final String TAG = "XmSdk";

    private static final XmSdk instance = new XmSdk();

    public boolean initFails = false;
    public boolean loginFails = false;
    public boolean adReady = true;
    /** Whether a shown ad is watched to the end; if not, it is closed early without a reward. */
    public boolean adWatched = true;
    /** Whether the SDK handles the exit itself; if not, the game asks the player. */
    public boolean sdkExit = false;
    public String channel = "standin";
    public String platform = "standin";

    /** The activity given by the last lifecycle call. */
    public Activity activity;

    private UserCallBack userCallBack;

    public static XmSdk getInstance() {
        return instance;
    }

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void onStart(Activity activity) {
        this.activity = activity;
    }

    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    public void onResume(Activity activity) {
        this.activity = activity;
    }

    public void onPause(Activity activity) {
        this.activity = activity;
    }

    public void onStop(Activity activity) {
        this.activity = activity;
    }

    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void init(Activity activity, InitCallback callback) {
        if (initFails) {
            callback.onError("init failed");
        } else {
            callback.onSuccess();
        }
    }

    public String getChannel() {
        return channel;
    }

    public void setLoginCallBack(UserCallBack callBack) {
        userCallBack = callBack;
    }

    /**
     * Signs in a guest made now.
     */
    public void login(Activity activity) {
        long timestamp = System.currentTimeMillis() / 1000L;
        String userId = "guest" + timestamp;
        login(new User(userId, Integer.toHexString((userId + timestamp).hashCode()), timestamp, channel));
    }

    /**
     * Signs in the user given by sdk_uid, sdk_sign, sdk_time and sdk_flag.
     */
    public void login(Activity activity, Map<String, Object> params) {
        login(new User(String.valueOf(params.get("sdk_uid")), String.valueOf(params.get("sdk_sign")),
                ((Number) params.get("sdk_time")).longValue(), String.valueOf(params.get("sdk_flag"))));
    }

    private void login(User user) {
        if (loginFails) {
            userCallBack.onLoginFailed("login failed");
        } else {
            userCallBack.onLoginSuccess(user);
        }
    }

    public void logout(Activity activity) {
        userCallBack.onLogout();
    }

    /**
     * 98 answers the platform flag, 99 records an event; any other code is unknown.
     */
    public void extraAction(Activity activity, int code, Map<String, Object> params, ExtraActionCallback callback) {
        if (code == 98) {
            callback.onSuccess(code, "{\"platform_flag\":\"" + platform + "\"}");
        } else if (code == 99) {
            Log.d(TAG, "event: " + params);
            callback.onSuccess(code, "{}");
        } else {
            callback.onError(code, "unknown action " + code);
        }
    }

    public boolean hasAd() {
        return adReady;
    }

    public void showAd(Activity activity, String name, AdPlayCallback callback) {
        if (adWatched) {
            callback.onAdReward();
        }
        callback.onAdClose();
    }

    public void pay(Activity activity, PayInfo payInfo, PayCallBack callBack) {
        Log.d(TAG, "pay: " + payInfo.productId + " x" + payInfo.count + " for " + payInfo.amount + " ("
                + payInfo.extraInfo + "), role " + payInfo.roleInfo.roleId + " in zone " + payInfo.roleInfo.zoneId
                + ": unpaid");
        callBack.onError("unpaid");
    }

    public void setRoleInfo(String userId, RoleInfo roleInfo) {
        Log.d(TAG, "role report: user " + userId + ", role " + roleInfo.roleId + " level " + roleInfo.roleLevel
                + " in zone " + roleInfo.zoneId);
    }

    public void exit(Activity activity, ExitCallBack callBack) {
        if (sdkExit) {
            callBack.onSdkExit();
        } else {
            callBack.onGameExit();
        }
    }
}
