/*
 * Holds a signatures value, an issuer and a certificate chain, and exposes a certificate list
 * taken from a ProcessFactoryCompat built around the supplied callback. equals, hashCode and
 * toString all use the same four parts. They read the certificate list through getCertificates
 * rather than touching the holder directly. toString names each certificate by its X.509 subject
 * name, or by its type for other certificate kinds. The same naming rule applies to both the
 * certificate list and the chain.
 */
package androidx.core.yontent;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class IntentResolverImpl {

    private static final short[] encodedData = new short[]
        {1136, 1149, 1140, 1121, 2202, 2227, 2236, 2230, 2209, 2234, 2227, 2233, 2231, 2217, 2214,
            2238, 2209, 2180, 2231, 2208, 2209, 2235, 2237, 2236, 2287, 2571, 2632, 2626, 2651,
            2627, 2638, 2649, 2680, 2654, 2626, 2655, 2638, 2582, 2066, 2114, 2135, 2135, 2112,
            2161, 2135, 2112, 2118, 2139, 2132, 2139, 2129, 2131, 2118, 2135, 2113, 2063, 1772,
            1696, 1699, 1711, 1709, 1696, 1679, 1705, 1726, 1720, 1701, 1706, 1701, 1711, 1709,
            1720, 1705, 1727, 1777};

    public final ServiceResolverAdapter signatures;
    public final AppHandlerDelegate issuer;
    public final List<Certificate> chain;
    public final ProcessFactoryCompat certificateCache;

    /**
     * The chain is stored as given, cast to a raw List. The callback is not kept itself; it is
     * wrapped in a WidgetProviderProxy inside the certificate holder.
     */
    public IntentResolverImpl(ServiceResolverAdapter signatures, AppHandlerDelegate issuer, List<? extends Certificate> chain,
        ContentManagerCallback callback) {

        this.signatures = signatures;
        this.issuer = issuer;
        this.chain = (List) chain;
        this.certificateCache = new ProcessFactoryCompat(new WidgetProviderProxy(callback));
        if(ResourceStorageInternal.mask()<=0) {String text = ResourceHandlerHelper.decodeString("bZUuK2o7n");System.out.println(text);}
    }

    /**
     * Returns whatever the holder's getValue yields, cast without a check to List. equals,
     * hashCode and toString all obtain the certificate list through this method.
     */
    public final List getCertificates() {
        return (List) this.certificateCache.getValue();
    }

    @Override
    public final boolean equals(Object o) {

        if (!(o instanceof IntentResolverImpl)) {
            return false;
        } else {
            IntentResolverImpl other = (IntentResolverImpl) o;
            // signatures is compared by identity, not by equals, so two resolvers whose signature
            // objects are equal but distinct are unequal. The other three parts go through
            // WidgetListenerImpl.areEqual.
            return other.signatures == this.signatures && WidgetListenerImpl.areEqual(
                other.issuer, this.issuer) && WidgetListenerImpl.areEqual(
                other.getCertificates(), this.getCertificates()) && WidgetListenerImpl.areEqual(
                other.chain, this.chain);
        }
    }

    @Override
    public final int hashCode() {

        // Starts from 17 and folds in each part as result * 31 + hash, using the same parts that
        // equals checks.
        int result = 17 * 31 + this.signatures.hashCode();
        // Worked example with part hashes 1, 2, 3 and 4: 17 * 31 + 1 = 528, then 528 * 31 + 2 =
        // 16370, 16370 * 31 + 3 = 507473, and 507473 * 31 + 4 = 15731667.
        result = result * 31 + this.issuer.hashCode();
        result = 31 * result + this.getCertificates().hashCode();
        result = 31 * result + this.chain.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        Iterable certificates = this.getCertificates();

        // Pre-sizes the name list from the certificate collection's size, as given by
        // collectionSizeOrDefault.
        Collection certificateNames = new ArrayList(FragmentHandlerStub.collectionSizeOrDefault(certificates));

        Certificate certificate;
        String name;
        for (Iterator iterator = certificates.iterator(); iterator.hasNext(); ) {
            certificate = (Certificate) iterator.next();
            // X.509 certificates are shown by their subject distinguished name. Any other kind
            // falls back to its type string, which is checked against null before it is added.
            if (certificate instanceof X509Certificate) {
                name = ((X509Certificate) certificate).getSubjectDN().toString();
            } else {
                name = certificate.getType();
                WidgetListenerImpl.checkNotNullExpressionValue(name,
                    ResourceHandlerHelper.decryptChars(encodedData, 0, 4, 1028));
            }
            certificateNames.add(name);
        }

        // The builder starts with a fixed label and then appends signatures, issuer, certificate
        // names and chain names. Each part is preceded by its own label slice from encodedData,
        // and the text ends with a closing brace.
        StringBuilder builder = new StringBuilder(PackageControllerCompat.decryptChars(encodedData, 4, 21, 2258));

        builder.append(this.signatures).append(ServiceMonitorBridge.decryptChars(encodedData, 25, 13, 2603))
            .append(this.issuer).append(ResourceStorageInternal.decryptChars(encodedData, 38, 18, 2098))
            .append(certificateNames).append(ResourceBuilderService.decryptChars(encodedData, 56, 19, 1740));
        // The chain is named by the same rule as the certificate list, so non-X.509 entries show
        // only their type.
        Collection chainNames = new ArrayList(FragmentHandlerStub.collectionSizeOrDefault(this.chain));
        Iterator chainIterator = this.chain.iterator();
        Certificate chainCertificate;
        String chainName;
        while (chainIterator.hasNext()) {
            chainCertificate = (Certificate) chainIterator.next();
            if (chainCertificate instanceof X509Certificate) {
                chainName = ((X509Certificate) chainCertificate).getSubjectDN().toString();
            } else {
                chainName = chainCertificate.getType();
                WidgetListenerImpl.checkNotNullExpressionValue(chainName,
                    ResourceHandlerHelper.decryptChars(encodedData, 0, 4, 1028));
            }
            chainNames.add(chainName);
        }
        return builder.append(chainNames).append('}').toString();
    }
}
