package androidx.core.yontent;

import java.util.Iterator;

/**
 * A collection of elements that can be iterated.
 */
public interface IntentStorageHelper {

    /**
     * Return an {@link Iterator} over the collection.
     */
    Iterator iterator();

}
