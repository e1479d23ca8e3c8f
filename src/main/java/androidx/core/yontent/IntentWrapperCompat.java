/*
 * Every override either returns this unchanged or does nothing. Chained configuration calls
 * therefore keep working, but throwIfReached never throws.
 */
package androidx.core.yontent;

import java.util.concurrent.TimeUnit;

/**
 * A {@link ServiceProviderDelegate} whose deadline and timeout settings have no effect.
 */
public final class IntentWrapperCompat extends ServiceProviderDelegate {

    private static final short[] encodedData = new short[]
        {3193, 3170, 3173, 3192};

    @Override
    public final ServiceProviderDelegate timeout(long timeout) {
        // The null check is applied to the constant TimeUnit.MILLISECONDS, not to the timeout
        // argument, so any long value, negative included, is accepted and ignored.
        WidgetListenerImpl.checkNotNullParameter(TimeUnit.MILLISECONDS, ResourceStorageInternal.decryptChars(encodedData, 0, 4, 3084));
        return this;
    }

    @Override
    public final ServiceProviderDelegate deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

}
