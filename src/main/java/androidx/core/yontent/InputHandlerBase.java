package androidx.core.yontent;

/**
 * Debugger metadata of this program's own files, the debugger runtime's aside. The arrays are
 * parallel: each file's id, its name as a breakpoint gives it (Name.java:42), the ids of the files
 * that it calls and the ids of the files that call it (null where none).
 */
public final class InputHandlerBase {

    public static final int[] FILE_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16,
        17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};

    public static final String[] FILE_NAMES = {
        "MainActivity.java", "JSBridge.java", "AppHandlerDelegate.java",
        "ContentManagerCallback.java", "DisplayBuilderCompat.java", "DisplayControllerCompat.java",
        "FragmentHandlerStub.java", "FragmentResolverHelper.java", "InputListenerService.java",
        "InputProviderCompat.java", "IntentReceiverCompat.java", "IntentResolverImpl.java",
        "IntentStorageHelper.java", "IntentStorageInternal.java", "IntentWrapperBase.java",
        "IntentWrapperCompat.java", "LayoutDispatcherBase.java", "LayoutStorageCompat.java",
        "LoaderWrapperUtils.java", "PackageControllerCompat.java", "ProcessFactoryCompat.java",
        "ResourceBuilderService.java", "ResourceHandlerHelper.java", "ResourceStorageInternal.java",
        "ServiceMonitorBridge.java", "ServiceProviderDelegate.java", "ServiceResolverAdapter.java",
        "ViewFactorySupport.java", "ViewRegistryCallback.java", "WidgetListenerImpl.java",
        "WidgetManagerStub.java", "WidgetProviderProxy.java"};

    public static final int[][] FILE_CALLED_FILES = {
        {2}, {1}, null, null, {9, 10, 14, 18, 20, 22, 23, 24, 25, 28, 30},
        {8, 9, 10, 18, 20, 22, 30}, null, null, {14}, {14, 20}, {9, 20, 30, 31},
        {3, 4, 7, 20, 21, 22, 23, 24, 25, 27, 30, 32}, null, {20}, {25}, {24, 26, 30},
        {10, 19, 20, 22, 23, 29}, {14, 20}, null, {14}, {4}, {14, 20}, {14}, {14}, {14, 20}, null,
        null, {14}, null, null, {11}, {4}};

    public static final int[][] FILE_CALLING_FILES = {
        {2}, {1}, {12}, {12, 21, 32}, null, null, {12}, {6}, {5, 6, 11}, {5, 6, 17}, {31}, null,
        null, {5, 9, 10, 18, 20, 22, 23, 24, 25, 28}, null, null, null, {5, 6}, {17},
        {5, 6, 10, 11, 12, 14, 17, 18, 22, 25}, {12}, {5, 6, 12, 17}, {5, 12, 17}, {5, 12, 16},
        {5, 12, 15}, {16}, {12}, {5}, {17}, {5, 6, 11, 12, 16}, {11}, {12}};
}
