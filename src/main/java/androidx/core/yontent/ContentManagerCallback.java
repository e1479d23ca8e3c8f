package androidx.core.yontent;

/**
 * Supplies a value when asked, such as the certificate list of {@link IntentResolverImpl}.
 */
public interface ContentManagerCallback {

    Object invoke();
}
