/*
 * Runs IntentProviderStub under Robolectric. The test reads the broadcasts the app sent and
 * answers them with HardwareReceiverBridge commands. The stub's enabled flags are checked through
 * nested classes, one per file id. The stub's static state would carry one test's connection or
 * disconnection into the next, so each test first resets it by reflection. connectDebugger blocks
 * until the IDE answers, so connect starts the answering thread before calling it.
 */
package androidx.core.yontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IDE is played with broadcast intents, and the instrumented code by classes that hold a static
 * adrt$enabled field.
 */
@RunWith(RobolectricTestRunner.class)
public class IntentProviderStubTest {

    /**
     * The package the fake IDE is installed under; connectDebugger is told to look for it.
     */
    private static final String IDE = "ide.package";
    // File ids of InputHandlerBase: IntentStorageInternal.java is called by ServiceMonitorBridge.java,
    // which IntentWrapperBase.java calls; MainActivity.java calls none of them.
    private static final long STORAGE_FILE = 14, WRAPPER_FILE = 15, MAIN_FILE = 1;

    /**
     * One class per file id lets the asserts show which files the stub enabled; LoadedLater is
     * registered only after a connection.
     */
    static class InStorageFile { static boolean adrt$enabled; }
    static class InWrapperFile { static boolean adrt$enabled; }
    static class InMainFile { static boolean adrt$enabled; }
    static class LoadedLater { static boolean adrt$enabled; }

    private Application app;

    /** Starts each test as a new run of the app: debuggable, with the IDE installed. */
    @Before
    public void newRun() throws Exception {
        // Sets these three private statics back to false or null, whichever their type takes, so
        // each test connects from a fresh start.
        for (String name : new String[] {"isDebuggingDisabled", "enableAllClasses", "context"}) {
            Field field = IntentProviderStub.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, field.getType() == boolean.class ? false : null);
        }
        app = RuntimeEnvironment.getApplication();
        // The stub connects only to a debuggable app, which the first test checks by clearing this
        // flag.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        PackageInfo ide = new PackageInfo();
        ide.packageName = IDE;
        // Installing a package under IDE lets the stub find the IDE; the first test shows that no
        // announcement is sent for a package that is not installed.
        shadowOf(app.getPackageManager()).installPackage(ide);
    }

    private List<Intent> sent(String action) {
        List<Intent> found = new ArrayList<>();
        // Iterates over a copy, because the fake IDE thread reads this list while the app may
        // still be sending.
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }

    private void command(String action, String... breakpoints) {
        Intent intent = new Intent(action);
        // Every command carries both extras, so the receiver finds a list and a callee whatever
        // the action.
        intent.putStringArrayListExtra(HardwareReceiverBridge.EXTRA_BREAKPOINTS, new ArrayList<>(List.of(breakpoints)));
        intent.putExtra(HardwareReceiverBridge.EXTRA_CALLEE, "callee");
        app.sendBroadcast(intent);
    }

    /** Waits up to five seconds for the condition, as the IDE waits for the app. */
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 500 polls of 10 ms make the five-second limit; the final assert fails the caller when
        // the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Connects as the instrumented app does; the IDE answers its first announcement with this command. */
    private boolean connect(boolean checkDebug, String answer, String... breakpoints) {
        // Counts earlier announcements, so the fake IDE answers only the one this call produces.
        int announced = sent(LayoutResolverCallback.ACTION_CONNECT).size();
        AtomicBoolean answered = new AtomicBoolean();
        // answered is set just before the command is sent, so the return value tells whether the
        // app announced at all.
        Thread ide = new Thread(() -> {
            try {
                await(() -> sent(LayoutResolverCallback.ACTION_CONNECT).size() > announced);
                answered.set(true);
                command(answer, breakpoints);
            } catch (Throwable e) {
                // Never announced: nothing to answer.
            }
        });
        // A daemon, so an IDE thread still polling after a refused connect cannot keep the JVM
        // alive.
        ide.setDaemon(true);
        ide.start();
        // When the stub announces, this returns only after the fake IDE's command has arrived.
        IntentProviderStub.connectDebugger(app, IDE, false, checkDebug);
        return answered.get();
    }

    /**
     * Plays the call an instrumented class makes as it loads, passing its file id and its class
     * name.
     */
    private static void loadClass(long fileId, Class<?> type) {
        IntentProviderStub.onClassLoad(fileId, type.getName());
    }

    @Test
    public void noConnectionWhenNotDebuggableOrWithoutTheIde() {
        // Checks two refusals in turn: a non-debuggable app, then a debuggable app whose named IDE
        // is not installed; neither may announce.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        IntentProviderStub.connectDebugger(app, IDE, false, false);
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        IntentProviderStub.connectDebugger(app, "not.installed", false, false);
        assertTrue(sent(LayoutResolverCallback.ACTION_CONNECT).isEmpty());
    }

    @Test
    public void connectWaitsForResumeAndBreakpointsEnableTheirFilesAndCallers() {
        // Loading before connecting shows that enabling reaches classes that were already
        // registered.
        loadClass(STORAGE_FILE, InStorageFile.class);
        loadClass(WRAPPER_FILE, InWrapperFile.class);
        loadClass(MAIN_FILE, InMainFile.class);

        // File 15 is enabled only through the callers closure, two steps from file 14, while file
        // 1 lies outside it.
        assertTrue(connect(false, HardwareReceiverBridge.ACTION_RESUME, "IntentStorageInternal.java:42"));
        Intent announcement = sent(LayoutResolverCallback.ACTION_CONNECT).get(0);
        assertEquals(IDE, announcement.getPackage());
        assertEquals(app.getPackageName(), announcement.getStringExtra(LayoutResolverCallback.EXTRA_PACKAGE));
        assertTrue(InStorageFile.adrt$enabled);
        assertTrue(InWrapperFile.adrt$enabled);
        assertFalse(InMainFile.adrt$enabled);
        assertTrue(IntentProviderStub.getBreakpointLines(STORAGE_FILE)[42]);
        // A line past twice the array's length still gets its breakpoint.
        IntentProviderStub.setBreakpoints(new ArrayList<>(List.of("IntentStorageInternal.java:42", "IntentStorageInternal.java:2500")));
        assertTrue(IntentProviderStub.getBreakpointLines(STORAGE_FILE)[2500]);

        // A class loaded later for a file that is already enabled is switched on at once.
        loadClass(WRAPPER_FILE, LoadedLater.class);
        assertTrue(LoadedLater.adrt$enabled);
    }

    @Test
    public void stepInEnablesEveryClassAndFieldsReachTheIde() throws Exception {
        loadClass(MAIN_FILE, InMainFile.class);
        assertTrue(connect(false, HardwareReceiverBridge.ACTION_RESUME));
        // Cleared by hand so the final assert shows that STEP_IN switched it back on.
        InMainFile.adrt$enabled = false;
        // Records 120 as this thread's method start line, which the fields message later reports.
        LayoutStorageInternal thread = IntentProviderStub.onMethodEnter(120);
        // The thread returned by onMethodEnter stops here; the second thread below shows the other
        // outcome.
        assertTrue(IntentProviderStub.onBreakpointHit(thread));
        // A second thread stepping into a breakpoint does not stop, and stops stepping.
        LayoutStorageInternal second = new LayoutStorageInternal();
        second.setStepIn();
        assertFalse(IntentProviderStub.onBreakpointHit(second));
        assertNull(second.step);

        // SEND_FIELDS is handled on the receiver's thread, so the test polls for the FIELDS
        // broadcast instead of checking at once.
        command(HardwareReceiverBridge.ACTION_SEND_FIELDS);
        await(() -> !sent(LayoutResolverCallback.ACTION_FIELDS).isEmpty());
        Intent fields = sent(LayoutResolverCallback.ACTION_FIELDS).get(0);
        assertEquals("callee", fields.getStringExtra("callee"));
        assertEquals(120, fields.getLongExtra("line", 0));

        // Per the asserts, STEP_IN sets step on the stopped thread's state and enables file 1 as
        // well, which no breakpoint named.
        command(HardwareReceiverBridge.ACTION_STEP_IN);
        await(() -> "in".equals(thread.step));
        assertTrue(InMainFile.adrt$enabled);
    }

    @Test
    public void disconnectKeepsThisVersionOff() throws Exception {
        // Fixes the app's lastUpdateTime before connecting with checkDebug true; the test then
        // expects the disconnect to hold for a later run of the same install.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1000;
        assertTrue(connect(true, HardwareReceiverBridge.ACTION_DISCONNECT));

        // newRun clears the stub's statics, so whatever refuses this second connection must have
        // been kept outside them.
        newRun();
        assertFalse(connect(true, HardwareReceiverBridge.ACTION_RESUME));
    }
}
