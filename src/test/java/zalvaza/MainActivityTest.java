package zalvaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.cocos.lib.CocosJavascriptJavaBridge;
import com.xingma.sdk.XmSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same singleton the activity uses, so setting a field here changes how the next SDK call
     * answers.
     */
    private final XmSdk sdk = XmSdk.getInstance();

    @Before
    public void resetGameAndSdk() {
        MainActivity.isinitSdkSucc = false;
        MainActivity.isLoinSucc = false;
        MainActivity.gameloadFinish = false;
        MainActivity.sharePlatform = "";
        sdk.initFails = false;
        sdk.loginFails = false;
        sdk.adReady = true;
        sdk.adWatched = true;
        sdk.sdkExit = false;
    }

    /**
     * Returns the messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> scriptLines() {
        return logs(CocosJavascriptJavaBridge.TAG);
    }

    /**
     * setup() runs the activity through create, start, resume and visible, so sign-in has already
     * been answered when this returns.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startSignsInAndTellsTheScript() {
        sdk.platform = "platform-a";
        MainActivity activity = start();

        assertSame(activity, MainActivity.mainActivity);
        assertTrue(MainActivity.isinitSdkSucc);
        assertTrue(MainActivity.isLoinSucc);
        // Sign-in is the only script call made during start.
        assertEquals(List.of("zs.Native.LoginCallBack(true);"), scriptLines());
        assertEquals("platform-a", MainActivity.sharePlatform);
        assertTrue(MainActivity.ScreenWidth > 0 && MainActivity.ScreenHeight > 0);
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                attributes.layoutInDisplayCutoutMode);
        assertTrue(logs("zalvaza_app_print").contains("channelInfo=" + sdk.channel));
    }

    @Test
    public void failedInitOrLoginLeavesThePlayerSignedOut() {
        // The first start fails at init, so it never reaches login and sends no LoginCallBack;
        // that is why the list below holds only the second start's false.
        sdk.initFails = true;
        start();
        assertFalse(MainActivity.isinitSdkSucc);
        assertFalse(MainActivity.isLoinSucc);

        // The second start in the same test sets isinitSdkSucc again, so the flag is updated on
        // every start, not only at the first.
        sdk.initFails = false;
        sdk.loginFails = true;
        start();
        assertTrue(MainActivity.isinitSdkSucc);
        assertFalse(MainActivity.isLoinSucc);
        assertEquals("", MainActivity.sharePlatform);
        assertEquals(List.of("zs.Native.LoginCallBack(false);"), scriptLines());
    }

    @Test
    public void rewardedAdAnswersWhetherItWasWatched() {
        start();
        JSBridge.showAd();
        assertEquals("zs.Native.OnVideoClose(true);", scriptLines().get(1));
        assertEquals(2, scriptLines().size());

        sdk.adWatched = false;
        JSBridge.showAd();
        assertEquals("zs.Native.OnVideoClose(false);", scriptLines().get(2));

        // When no ad is ready, the game still answers false, so the script always receives a close
        // call.
        sdk.adReady = false;
        JSBridge.showAd();
        assertEquals("zs.Native.OnVideoClose(false);", scriptLines().get(3));
    }

    @Test
    public void paymentSendsTheOrderWithTheRoleAndIsUnpaid() {
        start();
        JSBridge.pay();
        String order = logs(XmSdk.TAG).get(0);
        // The text after the id prefix differs from call to call, so only the start and the end of
        // the line are checked.
        assertTrue(order, order.startsWith("pay: pid.100 x10 for 1 (自定义订单id-"));
        assertTrue(order, order.endsWith("role 0520111 in zone 1: unpaid"));
    }

    @Test
    public void roleReportReachesTheSdk() {
        start();
        JSBridge.setRoleInfo("user42");
        assertEquals(List.of("role report: user user42, role 0520111 level 1 in zone 1"), logs(XmSdk.TAG));
    }

    @Test
    public void logoutReachesTheGame() {
        start();
        JSBridge.logout();
        assertTrue(logs("zalvaza_app_print").contains("退出登录"));
    }

    @Test
    public void backAsksThePlayerUnlessTheSdkExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // In this dialog the positive button is 取消 and the negative button is 确定, the opposite of
        // the usual layout, which is why cancel uses BUTTON_POSITIVE.
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the dismissal or finish that the click posted, before the state is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        // When the SDK handles exit, back finishes the activity without opening a dialog, so the
        // latest dialog is still the one from before.
        sdk.sdkExit = true;
        MainActivity second = start();
        Object shownBefore = ShadowAlertDialog.getLatestDialog();
        second.onBackPressed();
        assertTrue(second.isFinishing());
        assertSame(shownBefore, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void scriptQueriesAndLoadFinish() {
        start();
        JSBridge.GetIintParam();
        JSBridge.GetLoginParam();
        JSBridge.GetSharePlatform();
        JSBridge.LoadFinish(true);
        assertTrue(MainActivity.gameloadFinish);
        List<String> lines = logs("zalvaza_app_print");
        assertTrue(lines.contains("GetIintParam----isinitSdkSucc=true"));
        assertTrue(lines.contains("GetLoginParam----isLoinSucc=true"));
        assertTrue(lines.contains("GetSharePlatform----GetSharePlatform=" + sdk.platform));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Clearing sdk.activity before each step shows that this step forwarded the activity. Stop
        // and destroy are checked together, so the test shows only that one of them forwarded it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        sdk.activity = null;
        controller.pause();
        assertSame(controller.get(), sdk.activity);
        sdk.activity = null;
        controller.stop().destroy();
        assertSame(controller.get(), sdk.activity);
    }

    @Test
    public void uriFromFileIsAContentUriForAnExistingFile() throws Exception {
        MainActivity activity = start();
        File file = new File(activity.getFilesDir(), "shot.png");
        // A file that does not exist gives null. Once an empty file exists, it gives a content URI
        // under the files path.
        assertNull(MainActivity.getUriFromFile(activity, file));
        new FileOutputStream(file).close();
        assertEquals("content://com.demo.sharetaptap.fileprovider/files/shot.png",
                MainActivity.getUriFromFile(activity, file).toString());
    }
}
