package androidx.core.yontent;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static entry points of the ADRT debugger runtime. This class is not instantiated; its static
 * methods connect the debugger, manage breakpoints and suspend or resume the debugged thread.
 */
public class IntentProviderStub {

    /**
     * While true, every loaded class is enabled whatever the breakpoints are. stepIn turns this
     * on, and onBreakpointHit turns it off.
     */
    private static boolean enableAllClasses;
    private static String processName;
    private static String packageName;
    private static InputDispatcherStub threadlocal = new InputDispatcherStub();
    /**
     * Map of file ID to file name.
     */
    private static Map<Long, String> metadataFileNames = new HashMap<>();
    /**
     * Map of file name to file ID.
     */
    private static Map<String, Long> metadataFileIds = new HashMap<>();
    /**
     * Call graph between files.
     */
    private static BroadcastDispatcherBridge metadataCallGraph = new BroadcastDispatcherBridge();
    /**
     * Used to signal thread to {@link #suspendThread suspend} or {@link #resume resume}.
     */
    private static Object suspendLock = new Object();
    /**
     * True while the suspended thread has to keep waiting.
     */
    private static boolean isSuspended = false;
    /**
     * Used to manage access to active set of fileIDs.
     */
    private static Object enabledLock = new Object();
    /**
     * Used as a cache to quickly lookup generated fields.
     */
    private static Map<String, Field> toggleFields = new HashMap<>();
    /**
     * Combines filesIds touched at a breakpoint and the calls they make.
     */
    private static InputControllerProxy enabledFileIds = new InputControllerProxy();

    /**
     * Application context; set once the debugger is being connected.
     */
    private static Context context = null;
    /**
     * Guards the first connection made from {@link #onContext}.
     */
    private static Object contextLock = new Object();
    /**
     * Breakpoints currently set, as fileName:lineNumber.
     */
    private static ArrayList<String> currentBreakpoints = new ArrayList<>();
    /**
     * Map of file id to an array of booleans indexed by line numbers. True if a breakpoint exists on
     * line number.
     */
    private static Map<Long, boolean[]> fileIdBreakpoints = new HashMap<>();
    /**
     * Names of the loaded classes for each file id, filled by onClassLoad. enableDebugging() walks
     * this map to switch each class's adrt$enabled field.
     */
    private static Map<Long, List<String>> fileIdClasses = new HashMap<>();
    /**
     * Thread that is suspended because of a breakpoint or step.
     */
    private static LayoutStorageInternal currentBreakpointThread = null;
    /**
     * Nothing in this class resets this flag once it is set. Most entry points return early while
     * it is true.
     */
    private static boolean isDebuggingDisabled = false;
    /**
     * Package of the IDE; debugging is allowed for it even if it is not debuggable.
     */
    private static final String AIDE_PACKAGE_NAME = "com.aide.ui";

    /**
     * Connects the debugger for {@code context} and waits until the thread is resumed.
     *
     * @param context     the application context
     * @param idePackage  package that must be installed for debugging to start
     * @param autoConnect also pass the context to {@link ContentFactoryBridge}
     * @param checkDebug  if true, do not start when the current version has been disabled
     */
    static public void connectDebugger(
        Context context, String idePackage, boolean autoConnect, boolean checkDebug) {
        // The context is stored before any check. Even when debugging is disabled below, onContext
        // then sees a non-null context and never connects again.
        IntentProviderStub.context = context;

        ApplicationInfo applInfo = context.getApplicationInfo();
        // A nonzero bit means the manifest marks the app as debuggable.
        boolean isDebuggable = (0 != (applInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE));

        // Only enable ADRT if app is debuggable or is the IDE itself
        isDebuggable = isDebuggable || AIDE_PACKAGE_NAME.equals(context.getPackageName());

        if (!isDebuggable) {
            disableDebugging();
            return;
        }

        // Give up if the package is not installed
        try {
            // The result is discarded; only whether the package exists matters.
            context.getPackageManager().getPackageInfo(idePackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            disableDebugging();
            return;
        }

        packageName = context.getPackageName();

        // Stays empty if no running process has this pid.
        processName = "";
        List<ActivityManager.RunningAppProcessInfo> processes =
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (myPid == process.pid) {
                processName = process.processName;
            }
        }

        // The flag is set before the callbacks run. A resume that arrives during them clears it,
        // and the wait loop below then exits at once instead of blocking.
        synchronized (suspendLock) {
            // This is the initial thread, suspend it.
            isSuspended = true;
        }
        LayoutResolverCallback.onContext(context, idePackage);
        HardwareReceiverBridge.onContext(context);
        if (autoConnect) {
            ContentFactoryBridge.onContext(context, idePackage);
        }
        try {
            if (checkDebug) {
                // The stored value is the lastUpdateTime saved by disableVersion. Example: stored
                // 1000 and current 1000 disables debugging; after an update the current value
                // becomes 2000 and debugging starts. If the package lookup fails, both values are
                // 0 and debugging is disabled.
                long disabledVersion = getDisabledVersion();
                if (disabledVersion >= getCurrentVersion()) {
                    disableDebugging();
                    return;
                }
            }
        } catch (Throwable e) {
            // Failures of the version check are ignored.
        }

        // Metadata must be loaded before waiting, because setBreakpoints, reached through resume,
        // maps file names to ids.
        loadMetadata();

        // Suspend initial thread and wait for the signal to resume execution.
        synchronized (suspendLock) {
            // The loop repeats the wait after a wakeup that did not clear the flag. Each 5000 ms
            // timeout sends the connect message again.
            while (isSuspended) {
                // Keep announcing the connection until resumed.
                LayoutResolverCallback.sendConnect(packageName);
                try {
                    suspendLock.wait(5000);
                } catch (InterruptedException e) {
                    // ignore interrupted exception.
                }
            }
        }
    }

    private static void disableDebugging() {
        isDebuggingDisabled = true;
    }

    private static void disableVersion() {
        // The "adrt" preferences keep the disabled version across runs. commit() writes
        // synchronously.
        SharedPreferences prefs = context.getSharedPreferences("adrt", Context.MODE_PRIVATE);
        long version = getCurrentVersion();
        prefs.edit().putLong("disabledVersion", version).commit();
    }

    /**
     * Disconnects the active session.
     *
     * <p>Same as {@link IntentProviderStub#resume resume} except the debugger is not allowed to
     * start on subsequent runs until a new version of the apk is installed.
     *
     * <p>Version checks are used to determine if the debugger should be started.
     */
    static void disconnect() {
        // resume locks suspendLock again. Java monitors are reentrant, so this does not deadlock.
        synchronized (suspendLock) {
            if (isDebuggingDisabled) {
                return;
            }
            if (context != null) {
                // The empty list clears every breakpoint before the thread is released. resume
                // must run before disableDebugging, because resume returns early once debugging is
                // disabled.
                resume(new ArrayList<String>());
                disableDebugging();
                disableVersion();
            }
        }
    }

    /**
     * Sends the stop notification and disconnects the session.
     */
    public static void disconnectDebugger() {
        // The stop message is sent even when debugging is already disabled; disconnect then
        // returns without doing anything.
        LayoutResolverCallback.sendStop(packageName);
        disconnect();
    }

    private static void enableDebugging() {
        synchronized (enabledLock) {
            // Recomputes every loaded class: a class is on while stepping in, or when its file is
            // in enabledFileIds.
            for (Map.Entry<Long, List<String>> e : fileIdClasses.entrySet()) {
                boolean enable = enableAllClasses || enabledFileIds.contains(e.getKey());
                for (String className : e.getValue()) {
                    enableDebugging(className, enable);
                }
            }
        }
    }

    private static void enableDebugging(String className, boolean enable) {
        synchronized (enabledLock) {
            try {
                // The reflective lookup happens once per class name, and the cached Field is
                // reused after that.
                Field f = toggleFields.get(className);
                if (f == null) {
                    // The field is static, so it is set with a null target. A missing class or
                    // field is printed and ignored, and the other classes are unaffected.
                    f = Class.forName(className).getDeclaredField("adrt$enabled");
                    f.setAccessible(true);
                    toggleFields.put(className, f);
                }
                f.set(null, enable);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static void enableDebugging(boolean enable) {
        synchronized (enabledLock) {
            // Recomputing only on a change avoids a pass over every loaded class.
            if (enableAllClasses != enable) {
                enableAllClasses = enable;
                enableDebugging();
            }
        }
    }

    /**
     * Return the breakpoints for the {@code fileID} as an array of booleans indexed by line number.
     */
    static boolean[] getBreakpointLines(long fileID) {
        // Returns null for a file with no breakpoints, because setBreakpoints removes arrays once
        // all their lines are false.
        return fileIdBreakpoints.get(fileID);
    }

    private static long getCurrentVersion() {
        // 0 is returned when the package cannot be found.
        long lastUpdate = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo appInfo = pm.getPackageInfo(packageName, 0);
            lastUpdate = appInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            // Version stays 0.
        }
        return lastUpdate;
    }

    private static long getDisabledVersion() {
        SharedPreferences prefs = context.getSharedPreferences("adrt", Context.MODE_PRIVATE);
        return prefs.getLong("disabledVersion", 0);
    }

    private static long getFileId(String fileName) {
        // Unboxing throws NullPointerException for an unknown file name. setBreakpoints catches it
        // and skips that breakpoint.
        return metadataFileIds.get(fileName);
    }

    /**
     * Return the file name associated with the {@code fileId}.
     */
    static String getFileName(long fileId) {
        return metadataFileNames.get(fileId);
    }

    /**
     * Returns the package name of the debugged application.
     */
    static String getPackageName() {
        return packageName;
    }

    private static void loadMetadata() {
        try {
            // These arrays are parallel: index i describes the same file in all four.
            int[] fileIds = InputHandlerBase.FILE_IDS;
            String[] fileNames = InputHandlerBase.FILE_NAMES;
            int[][] calledFiles = InputHandlerBase.FILE_CALLED_FILES;
            int[][] callingFiles = InputHandlerBase.FILE_CALLING_FILES;

            for (int i = 0; i < fileIds.length; i++) {
                long fileId = fileIds[i];
                metadataFileIds.put(fileNames[i], fileId);
                metadataFileNames.put(fileId, fileNames[i]);
            }
            // Both loops insert edges as (called file, calling file), so each edge points from a
            // file to a file that calls it.
            for (int fileIndex = 0; fileIndex < fileIds.length; fileIndex++) {
                long fileId = fileIds[fileIndex];
                int[] calledList = calledFiles[fileIndex];
                // A null entry means the file has no calls of that kind.
                if (calledList != null) {
                    for (int calledIndex = 0; calledIndex < calledList.length; calledIndex++) {
                        metadataCallGraph.insert(calledList[calledIndex], fileId);
                    }
                }
                int[] callingList = callingFiles[fileIndex];
                if (callingList != null) {
                    for (int callingIndex = 0; callingIndex < callingList.length; callingIndex++) {
                        metadataCallGraph.insert(fileId, callingList[callingIndex]);
                    }
                }
            }
        } catch (Throwable t) {
            // A failure part way through leaves the maps partly filled. Only the stack trace is
            // printed.
            t.printStackTrace();
        }
    }

    /**
     * Begin Suspend thread. Only allow one thread to be inside a breakpoint no matter how many step
     * in's might exist.
     */
    static boolean onBreakpointHit(LayoutStorageInternal thread) {
        // Only one thread is suspended at a time. When a thread is already recorded, the caller's
        // step is cleared.
        synchronized (suspendLock) {
            // called within a breakpoint, stop enabling all classes.
            enableDebugging(false);
            // True if no thread is suspended yet or it is this one.
            boolean continueExecution =
                currentBreakpointThread == null || currentBreakpointThread == thread;
            if (currentBreakpointThread == null) {
                currentBreakpointThread = thread;
            } else {
                thread.clearStep();
            }
            return continueExecution;
        }
    }

    /**
     * Registers a loaded class of {@code fileId} and enables debugging for it if its file is
     * enabled.
     */
    public static void onClassLoad(long fileId, String className) {
        if (isDebuggingDisabled) {
            return;
        }
        synchronized (enabledLock) {
            List<String> list = fileIdClasses.get(fileId);
            if (list == null) {
                list = new ArrayList<>();
                fileIdClasses.put(fileId, list);
            }
            // Names are appended without a duplicate check.
            list.add(className);
            boolean enable = enableAllClasses || enabledFileIds.contains(fileId);
            if (enable) {
                enableDebugging(className, true);
            }
        }
    }

    /**
     * Connects the debugger with the application context the first time a non-application context
     * is passed.
     */
    static public void onContext(Context context, String idePackage) {
        // Passing the application context itself does nothing. Only another context triggers the
        // connection, which then uses that context's application context.
        if (context != context.getApplicationContext()) {
            synchronized (contextLock) {
                // contextLock stays held while connectDebugger waits. Other threads calling with a
                // non-application context block here until the first thread is resumed.
                if (IntentProviderStub.context == null) {
                    connectDebugger(context.getApplicationContext(), idePackage, true, true);
                }
            }
        }
    }

    /**
     * Called on method enter; passes the value to this thread's {@link LayoutStorageInternal}.
     *
     * @param startLine the value passed to {@link LayoutStorageInternal#onMethodEnter}
     */
    public static LayoutStorageInternal onMethodEnter(long startLine) {
        LayoutStorageInternal thread = threadlocal.get();
        thread.onMethodEnter(startLine);
        return thread;
    }

    /**
     * Resumes the thread that is currently suspended.
     */
    static void resume(ArrayList<String> breakpoints) {
        // Breakpoints are replaced before the lock is taken, so the resumed thread runs with the
        // new set.
        if (breakpoints != null) {
            setBreakpoints(breakpoints);
        }
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null) {
                return;
            }
            if (currentBreakpointThread != null) {
                currentBreakpointThread.clearStep();
            }
            // Clearing this field lets the next breakpoint hit become the suspended thread.
            currentBreakpointThread = null;
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    /**
     * Send the {@link LayoutStorageInternal#sendFields(String) fields} for suspended thread.
     *
     * @param callee the value passed to {@link LayoutStorageInternal#sendFields(String)}
     */
    static void sendFields(String callee) {
        synchronized (suspendLock) {
            if (currentBreakpointThread == null || context == null) {
                return;
            }
            currentBreakpointThread.sendFields(callee);
        }
    }

    /**
     * Sets the debugger breakpoints.
     *
     * @param breakpoints list of String as fileName:lineNumber
     */
    static void setBreakpoints(ArrayList<String> breakpoints) {
        if (isDebuggingDisabled || context == null) {
            return;
        }
        // remove current breakpoints that are not in the new list.
        for (String filenameLine : currentBreakpoints) {
            if (!breakpoints.contains(filenameLine)) {
                try {
                    // "Main.java:42" splits into "Main.java" and "42". Malformed entries throw and
                    // are skipped by the catch.
                    String[] parts = filenameLine.split(":");
                    long id = getFileId(parts[0]);
                    int line = Integer.parseInt(parts[1]);
                    boolean[] bps = fileIdBreakpoints.get(id);
                    if (bps != null) {
                        bps[line] = false;
                        boolean allfalse = true;
                        for (int index = 0; index < bps.length; index++) {
                            if (bps[index]) {
                                allfalse = false;
                                break;
                            }
                        }
                        // Once a file has no set lines its array is dropped, so getBreakpointLines
                        // returns null for it.
                        if (allfalse) {
                            fileIdBreakpoints.remove(id);
                        }
                    }
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        // install new breakpoints. Those not in current breakpoints.
        for (String filenameLine : breakpoints) {
            if (!currentBreakpoints.contains(filenameLine)) {
                try {
                    String[] parts = filenameLine.split(":");
                    long id = getFileId(parts[0]);
                    int line = Integer.parseInt(parts[1]);
                    boolean[] bps = fileIdBreakpoints.get(id);
                    if (bps == null) {
                        bps = new boolean[Math.max(line * 2, 1000)];
                        fileIdBreakpoints.put(id, bps);
                    }
                    // The array grows to twice its length, or to twice the line if that is more,
                    // when the line is past its end, and the existing flags are copied over.
                    if (bps.length <= line) {
                        boolean[] temp = bps;
                        bps = new boolean[Math.max(temp.length * 2, line * 2)];
                        System.arraycopy(temp, 0, bps, 0, temp.length);
                        fileIdBreakpoints.put(id, bps);
                    }
                    bps[line] = true;
                } catch (Throwable t) {
                    // ignore
                }
            }
        }
        // The caller's list is kept without copying. The next call compares against it.
        currentBreakpoints = breakpoints;

        // metadataCallGraph.closure is applied to the ids of files that have breakpoints. The
        // result replaces enabledFileIds.
        InputControllerProxy ids = new InputControllerProxy();
        for (Long id : fileIdBreakpoints.keySet()) {
            ids.put(id);
        }
        metadataCallGraph.closure(ids);
        // The set is cleared and refilled under enabledLock, so onClassLoad never sees it
        // half-built.
        synchronized (enabledLock) {
            enabledFileIds.clear();
            enabledFileIds.put(ids);
            enableDebugging();
        }
    }

    /**
     * Steps into next instrumented line of code, possibly resuming a previously suspended thread.
     */
    static void stepIn() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null || currentBreakpointThread == null) {
                return;
            }
            // Only stepIn switches every class on, so the next instrumented line in any class can
            // stop.
            currentBreakpointThread.setStepIn();
            currentBreakpointThread = null;
            enableDebugging(true);
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    /**
     * Steps out, resuming the suspended thread.
     */
    static void stepOut() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null || currentBreakpointThread == null) {
                return;
            }
            currentBreakpointThread.setStepOut();
            currentBreakpointThread = null;
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    /**
     * Steps over the next line of code possibly resuming a previously suspended thread.
     */
    static void stepOver() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null || currentBreakpointThread == null) {
                return;
            }
            currentBreakpointThread.setStepOver();
            currentBreakpointThread = null;
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    /**
     * Kills the process and disables debugging for the current version.
     */
    static void stop() {
        // Stored before the kill, so a later connectDebugger with checkDebug will not start for
        // this install.
        disableVersion();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Suspends the calling thread until it is resumed.
     */
    static void suspendThread() {
        // Unlike connectDebugger, this sends no connect message. It only rechecks the flag every
        // 1000 ms.
        synchronized (suspendLock) {
            if (isDebuggingDisabled) {
                return;
            }
            isSuspended = true;
            while (isSuspended) {
                // Suspend on lock.
                try {
                    suspendLock.wait(1000);
                } catch (InterruptedException e) {
                    // ignore interrupted exception.
                }
            }
        }
    }

}
