package androidx.core.yontent;

/**
 * A named value of {@link IntentResolverImpl}, compared, hashed and printed only.
 */
public final class AppHandlerDelegate {

    public final String name;

    public AppHandlerDelegate(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
