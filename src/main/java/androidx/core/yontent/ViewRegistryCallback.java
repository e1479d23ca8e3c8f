package androidx.core.yontent;

import java.util.AbstractList;

/**
 * A read-only list; a subclass gives get and size.
 */
public abstract class ViewRegistryCallback extends AbstractList {
}
