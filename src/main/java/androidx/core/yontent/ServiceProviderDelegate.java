package androidx.core.yontent;

/**
 * A timeout: how long to wait, and the time by which to give up.
 */
public abstract class ServiceProviderDelegate {

    public abstract ServiceProviderDelegate timeout(long timeout);

    public abstract ServiceProviderDelegate deadlineNanoTime(long deadlineNanoTime);

    /**
     * Throws when the deadline has been reached.
     */
    public abstract void throwIfReached();
}
