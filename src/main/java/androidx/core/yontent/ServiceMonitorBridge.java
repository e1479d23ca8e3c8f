/*
 * mask() XORs a fixed constant with PackageControllerCompat.magicOffset on each call.
 */
package androidx.core.yontent;

public class ServiceMonitorBridge extends IntentStorageInternal {

    static public int mask() {
        return 0x00000251 ^ PackageControllerCompat.magicOffset;
    }
}
