/*
 * Declares no members; everything comes from IntentStorageInternal.
 */
package androidx.core.yontent;

public class InputListenerService extends IntentStorageInternal {
}
