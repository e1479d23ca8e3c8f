package androidx.core.yontent;

/**
 * A value computed by its initializer on the first {@link #getValue()} and kept after that.
 */
public final class ProcessFactoryCompat {

    private ContentManagerCallback initializer;
    private Object value;

    public ProcessFactoryCompat(ContentManagerCallback initializer) {
        this.initializer = initializer;
    }

    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
