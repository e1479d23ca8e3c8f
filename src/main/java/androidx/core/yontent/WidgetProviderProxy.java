package androidx.core.yontent;

/**
 * Hands the caller's supplier on to a {@link ProcessFactoryCompat}.
 */
public final class WidgetProviderProxy implements ContentManagerCallback {

    private final ContentManagerCallback callback;

    public WidgetProviderProxy(ContentManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        return callback.invoke();
    }
}
