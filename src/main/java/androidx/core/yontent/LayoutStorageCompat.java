/*
 * getCheckValue() XORs a fixed constant with PackageControllerCompat.magicOffset on each call.
 */
package androidx.core.yontent;

public class LayoutStorageCompat extends IntentStorageInternal {

    static public int getCheckValue() {
        return 0x000003a6 ^ PackageControllerCompat.magicOffset;
    }
}
