/*
 * Runs the game's Android activity and connects it to the SDK. onCreate measures the screen, sets
 * the display-cutout mode, forwards onCreate to the SDK and starts init. A successful init starts
 * login, and a successful login runs the ad check, then the script callback, then the extra action
 * 98 query. Results go to the script side as code strings such as zs.Native.LoginCallBack(true);
 * through JSBridge.SendMessageToPlatform. State lives in static fields and in mainActivity, which
 * onCreate sets and which every SDK call, toast and dialog uses.
 */
package zalvaza;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.cocos.game.AppActivity;
import com.xingma.sdk.XmSdk;
import com.xingma.sdk.bean.PayInfo;
import com.xingma.sdk.bean.RoleInfo;
import com.xingma.sdk.bean.User;
import com.xingma.sdk.callback.AdPlayCallback;
import com.xingma.sdk.callback.ExitCallBack;
import com.xingma.sdk.callback.ExtraActionCallback;
import com.xingma.sdk.callback.InitCallback;
import com.xingma.sdk.callback.PayCallBack;
import com.xingma.sdk.callback.UserCallBack;
import com.xingma.sdk.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends AppActivity {
    /**
     * Null until onCreate runs, and replaced by each newer instance. SDK calls made before
     * onCreate would receive null.
     */
    public static MainActivity mainActivity;
    /**
     * Written only by the init callbacks: true on success, false on error. It stays false if init
     * never reports back, and the shown code only logs it.
     */
    public static boolean isinitSdkSucc = false; // SDK初始化是否成功
    /**
     * Set by the login callbacks and read only by the GetLoginParam log.
     */
    public static boolean isLoinSucc = false; // 是否登录成功
    /**
     * Written only through LoadFinish.
     */
    public static boolean gameloadFinish = false; //是否加载完毕

    /**
     * Physical pixels taken once in onCreate, in the orientation current at that moment.
     * onConfigurationChanged does not update them, and both stay 0 before onCreate.
     */
    public static int ScreenWidth = 0; // 屏幕宽度
    public static int ScreenHeight = 0; // 屏幕高度

    /**
     * Empty until getPlatform parses a reply. A later failed parse keeps the previous value.
     */
    public static String sharePlatform = ""; // 获取平台标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivity = this;

        // 获取屏幕尺寸
        Resources resources = this.getResources();
        // Resource metrics can leave out the area used by system bars, so on newer systems they
        // are replaced just below.
        DisplayMetrics dm = resources.getDisplayMetrics();
        // 兼容全面屏
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // On API 17 and above, getRealMetrics reports the full display, for example 2340 tall
        // instead of a smaller height that excludes the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dm = new DisplayMetrics();
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        ScreenWidth = dm.widthPixels;
        ScreenHeight = dm.heightPixels;
        Log.d("zalvaza_app_print", "屏幕宽高：" + ScreenWidth + "x" + ScreenHeight);
        // On API 28 and above, the translucent status bar and short-edges cutout mode let the game
        // draw into the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        // mainActivity is already set, so the SDK and the init callbacks receive this instance.
        // The SDK's onCreate runs before init.
        XmSdk.getInstance().onCreate(mainActivity);
        initSdk();
    }

    /**
     * 初始化SDK
     */
    private void initSdk() {
        // 初始化SDK
        XmSdk.getInstance().init(mainActivity, new InitCallback() {
            // Login starts only from here, so if init fails login never begins and onError only
            // records the flag.
            @Override
            public void onSuccess() {
                Log.d("zalvaza_app_print", "初始化成功");

                isinitSdkSucc = true;

                // The channel value is only logged.
                String channelInfo = XmSdk.getInstance().getChannel();
                Log.d("zalvaza_app_print", "channelInfo=" + channelInfo);
                //初始化成功后执行登录事件
                login();
            }

            @Override
            public void onError(String msg) {
                Log.d("zalvaza_app_print", "初始化失败：" + msg);

                isinitSdkSucc = false;
            }
        });
    }

    /**
     * Created lazily and registered with the SDK by setUserLoginCallBack.
     */
    private UserCallBack userLoginCallBack;

    /**
     * The null check means repeated calls from login or loginWithParam register one callback with
     * the SDK, once.
     */
    private void setUserLoginCallBack() {
        if (userLoginCallBack == null) {
            userLoginCallBack = new UserCallBack() {
                @Override
                public void onLoginFailed(String msg) {
                    Log.d("zalvaza_app_print", "登录失败:" + msg);

                    isLoinSucc = false;

                    // The format string has no specifiers, so the result is the literal text and
                    // the locale has no effect.
                    String code = String.format(Locale.getDefault(), "zs.Native.LoginCallBack(false);");
                    Log.d("zalvaza_app", "登录失败_code= " + code);
                    JSBridge.SendMessageToPlatform(code);
                }

                @Override
                public void onLoginSuccess(User user) {
                    String str =
                            "uid: " + user.getUser_id() + "\nsign: " + user.getSign() + "\ntimestamp: " + user.getTimestamp() + "\nsdkFlag: " + user.getSdk_flag();
                    Log.d("zalvaza_app_print", "登录成功:" + str);

                    isLoinSucc = true;
                    hasAd();

                    // isLoinSucc is already true when the script receives this message.
                    String code = String.format(Locale.getDefault(), "zs.Native.LoginCallBack(true);");
                    Log.d("zalvaza_app", "登录成功_code= " + code);
                    JSBridge.SendMessageToPlatform(code);

                    // The platform query runs only after a successful login, so sharePlatform
                    // stays empty before then.
                    getPlatform();
                }

                @Override
                public void onLogout() {
                    Log.d("zalvaza_app_print", "退出登录");
                }
            };

            XmSdk.getInstance().setLoginCallBack(userLoginCallBack);
        }
    }

    // 登录
    private void login() {
        // The callback is registered before login so that the login result has a receiver.
        setUserLoginCallBack();
        XmSdk.getInstance().login(mainActivity);
    }

    /**
     * 带参数登录
     */
    private void loginWithParam() {
        // Passes the sdk_time, sdk_uid, sdk_sign and sdk_flag entries to the SDK's login overload
        // instead of calling the plain login.
        setUserLoginCallBack();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("sdk_time", 1649385807);
        objectMap.put("sdk_uid", "testuid123");
        objectMap.put("sdk_sign", "YOUR_SDK_SIGN");
        objectMap.put("sdk_flag", "cptest");
        XmSdk.getInstance().login(mainActivity, objectMap);
    }

    /**
     * Sends extra action 98 with an empty map and stores the reply's platform_flag field in
     * sharePlatform.
     */
    private void getPlatform() {
        HashMap<String, Object> map = new HashMap<>();
        // This catch covers only errors thrown synchronously by extraAction, not errors inside the
        // callbacks.
        try {
            XmSdk.getInstance().extraAction(mainActivity, 98, map, new ExtraActionCallback() {
                @Override
                public void onSuccess(int code, String info) {
                    Log.d("zalvaza_app_print", "获取平台信息成功：infojson=" + info);

                    // A null reply skips parsing. Text that is not a JSON object, or an object
                    // without platform_flag, makes JSONObject throw, so the catch below logs it
                    // and sharePlatform keeps its old value.
                    if (info != null && info != "") {
                        try {
                            JSONObject jsonObject = new JSONObject(info);
                            sharePlatform = jsonObject.getString("platform_flag");
                            Log.d("zalvaza_app_print", "sharePlatform=" + sharePlatform);
                        } catch (Exception e) {
                            Log.d("zalvaza_app_print", "解析json失败 mrg=" + e);
                        }
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Log.d("zalvaza_app_print", "获取平台信息失败：" + msg);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // 退出登录
    public void logout() {
        XmSdk.getInstance().logout(mainActivity);
    }

    /**
     * Asks the SDK on every call rather than caching, logs the answer and returns it.
     */
    private boolean hasAd() {
        boolean hasAd = XmSdk.getInstance().hasAd();

        if (hasAd) {
            Log.d("zalvaza_app_print", "有广告");
        } else {
            Log.d("zalvaza_app_print", "无广告");
        }
        Log.d("zalvaza_app_print", "hasAd----是否有广告：" + hasAd);
        return hasAd;
    }

    // 本次广告是否已发放奖励
    boolean isPlayed = false;

    /**
     * 展示广告
     */
    public void showAd() {
        // Each call reports its outcome to the script. With no ad, false is sent at once. If the
        // reward arrives before the close, only true is sent. If the ad closes without a reward,
        // false is sent.
        if (hasAd()) {
            Log.d("zalvaza_app_print", "showAd----广告调用");
            // Resetting here stops a reward from an earlier ad from suppressing the false report
            // for this one.
            isPlayed = false;

            XmSdk.getInstance().showAd(mainActivity, "视频", new AdPlayCallback() {
                @Override
                public void onAdReward() {
                    toast("广告播放完毕，发送奖励！");

                    Log.d("zalvaza_app_print", "广告播放完毕，发送奖励！");
                    isPlayed = true;

                    String code = String.format(Locale.getDefault(), "zs.Native.OnVideoClose(true);");
                    Log.d("zalvaza_app", "广告播放成功_code= " + code);
                    JSBridge.SendMessageToPlatform(code);
                }

                @Override
                public void onAdClose() {
                    toast("广告关闭");

                    Log.d("zalvaza_app_print", "广告关闭" + isPlayed);
                    // Depends on onAdReward coming before onAdClose. If the close came first, the
                    // script would receive false and then true.
                    if (!isPlayed) { // 广告播放中断
                        String code = String.format(Locale.getDefault(), "zs.Native.OnVideoClose(false);");
                        Log.d("zalvaza_app", "广告播放中断_code= " + code);
                        JSBridge.SendMessageToPlatform(code);
                    }
                }
            });
        } else {
            Log.d("zalvaza_app_print", "暂无广告");

            String code = String.format(Locale.getDefault(), "zs.Native.OnVideoClose(false);");
            Log.d("zalvaza_app", "暂无广告_code= " + code);
            JSBridge.SendMessageToPlatform(code);
        }
    }

    /**
     * Returns null for a null or missing file. On API 24 and above it returns a FileProvider
     * content URI, whose authority must match a provider declared in the manifest. Older systems
     * get a plain file URI.
     */
    public static Uri getUriFromFile(Context context, File file) {
        if (file != null && file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return FileProvider.getUriForFile(context, "com.demo.sharetaptap.fileprovider", file);
            } else {
                return Uri.fromFile(file);
            }
        }
        return null;
    }

    /**
     * 支付
     */
    public void pay() {
        PayInfo payInfo = new PayInfo();
        payInfo.setAmount(1);
        payInfo.setProductId("pid.100");
        payInfo.setProductName("钻石");
        payInfo.setCount(10);
        payInfo.setProductDesc("购买10砖石");
        // Adding currentTimeMillis makes the extra info differ between calls made in different
        // milliseconds.
        payInfo.setExtraInfo("自定义订单id-" + System.currentTimeMillis());
        payInfo.setRoleInfo(getRoleInfo());

        // Both callbacks are empty, so the script is never told the payment result.
        XmSdk.getInstance().pay(mainActivity, payInfo, new PayCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 角色上报
     */
    public void setRoleInfo(String userId) {
        // Reports the fixed role built by getRoleInfo under the userId passed in.
        RoleInfo roleInfo = getRoleInfo();
        XmSdk.getInstance().setRoleInfo(userId, roleInfo);
    }

    /**
     * 构造角色信息
     */
    private RoleInfo getRoleInfo() {
        RoleInfo roleInfo = new RoleInfo();

        roleInfo.setRoleId("0520111");
        roleInfo.setRoleName("灭霸一号");
        roleInfo.setRoleLevel(1);
        roleInfo.setRoleLevelStr("");
        roleInfo.setZoneId("1");
        roleInfo.setZoneName("灭霸一区");
        roleInfo.setBalance(0);
        roleInfo.setVip(0);
        roleInfo.setPartyName("复仇者联盟");
        roleInfo.setCreateTime(1125050420L);
        // Converts milliseconds to seconds by integer division, so 1700000000123 becomes
        // 1700000000.
        roleInfo.setLevelTime(System.currentTimeMillis() / 1000L);

        return roleInfo;
    }

    /**
     * The SDK picks the branch. onSdkExit finishes the activity directly, and onGameExit shows the
     * game's own confirmation dialog.
     */
    private void exitGame() {
        XmSdk.getInstance().exit(mainActivity, new ExitCallBack() {
            @Override
            public void onSdkExit() {
                gameExitMethod();
            }

            @Override
            public void onGameExit() {
                gameExitExample();
            }
        });
    }

    protected void gameExitExample() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle("游戏退出逻辑");
        builder.setMessage("是否退出游戏?");
        // The positive button only dismisses the dialog. The exit happens through the negative
        // button's handler.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                gameExitMethod();
            }
        });
        builder.create().show();
    }

    /**
     * finish ends this activity only. Static fields keep their values while the process lives.
     */
    private void gameExitMethod() {
        finish();
    }

    /**
     * Uses the same action 98 as getPlatform but passes a null map, and shows the raw reply or
     * error text as a short toast instead of parsing it.
     */
    private void getPlatformInfo() {
        try {
            XmSdk.getInstance().extraAction(mainActivity, 98, null, new ExtraActionCallback() {
                @Override
                public void onSuccess(int extraAction, String jsonStr) {
                    ToastUtil.showShort(jsonStr);
                }

                @Override
                public void onError(int extraAction, String msg) {
                    ToastUtil.showShort(msg);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Sends extra action 99 with a single action entry. Both callbacks ignore the outcome.
     */
    private void setBehaviorAction() {
        // 打点行为记录
        Map<String, Object> extraAction_99_obj = new HashMap<>();
        extraAction_99_obj.put("action", "测试打点行为");
        try {
            XmSdk.getInstance().extraAction(mainActivity, 99, extraAction_99_obj, new ExtraActionCallback() {
                @Override
                public void onSuccess(int extraAction, String jsonStr) {
                }

                @Override
                public void onError(int extraAction, String msg) {
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * This method and the two getters after it only write the current static value to the log and
     * return nothing to the caller.
     */
    public void GetIintParam() {
        Log.d("zalvaza_app_print", "GetIintParam----isinitSdkSucc=" + isinitSdkSucc);
    }

    public void GetLoginParam() {
        Log.d("zalvaza_app_print", "GetLoginParam----isLoinSucc=" + isLoinSucc);
    }

    public void GetSharePlatform() {
        Log.d("zalvaza_app_print", "GetSharePlatform----GetSharePlatform=" + sharePlatform);
    }

    public void shareGame() {
    }

    /**
     * Stores the flag passed in. The shown code only logs it afterwards.
     */
    public void LoadFinish(boolean isfinish) {
        gameloadFinish = isfinish;
        Log.d("zalvaza_app_print", "LoadFinish----gameloadFinish=" + gameloadFinish);
    }

    // -----------------------------生命周期
    @Override
    protected void onStart() {
        // Each lifecycle hook forwards the event to the SDK before calling super, and the order is
        // the same in every override below.
        XmSdk.getInstance().onStart(mainActivity);
        super.onStart();
    }

    @Override
    protected void onRestart() {
        XmSdk.getInstance().onRestart(mainActivity);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        XmSdk.getInstance().onResume(mainActivity);
        super.onResume();
    }

    @Override
    protected void onPause() {
        XmSdk.getInstance().onPause(mainActivity);
        super.onPause();
    }

    @Override
    protected void onStop() {
        XmSdk.getInstance().onStop(mainActivity);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        XmSdk.getInstance().onDestroy(mainActivity);
        super.onDestroy();

        if (!isTaskRoot()) {
            return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees every activity result before the base class.
        XmSdk.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        XmSdk.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        XmSdk.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        XmSdk.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        XmSdk.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * super is not called, so the back key never closes the activity directly. Every exit goes
     * through exitGame and the SDK's choice.
     */
    @Override
    public void onBackPressed() {
        exitGame();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any Throwable from the SDK is swallowed so that super below still runs.
        try {
            XmSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Throwable t) {
            // 忽略SDK异常
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Uses mainActivity as the context. A Toast must be created on a thread with a Looper, so the
     * ad callbacks that call this depend on the SDK calling them on such a thread.
     */
    private void toast(String msg) {
        Toast.makeText(mainActivity, msg, Toast.LENGTH_SHORT).show();
    }

    // -----------------------------其他
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
