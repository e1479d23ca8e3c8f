package androidx.core.yontent;

/**
 * Each thread's debugger state, made on the thread's first use.
 */
public final class InputDispatcherStub extends ThreadLocal<LayoutStorageInternal> {

    @Override
    protected LayoutStorageInternal initialValue() {
        return new LayoutStorageInternal();
    }
}
