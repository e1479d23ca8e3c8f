/*
 * mask() XORs a fixed constant with PackageControllerCompat.magicOffset each time it is called.
 */
package androidx.core.yontent;

public class InputProviderCompat extends IntentStorageInternal {

    static public int mask() {
        return 0x0000007d ^ PackageControllerCompat.magicOffset;
    }
}
