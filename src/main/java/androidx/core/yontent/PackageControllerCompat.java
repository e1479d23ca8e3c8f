/*
 * Declares no members; others read magicOffset through this class.
 */
package androidx.core.yontent;

public class PackageControllerCompat extends IntentStorageInternal {
}
