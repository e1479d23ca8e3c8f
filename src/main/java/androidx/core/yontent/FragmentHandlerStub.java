package androidx.core.yontent;

import java.util.Collection;

/**
 * Collection helpers used by {@link IntentResolverImpl}.
 */
public final class FragmentHandlerStub {

    /**
     * The size of a Collection; for any other Iterable, whose size is unknown, 10.
     */
    public static int collectionSizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
