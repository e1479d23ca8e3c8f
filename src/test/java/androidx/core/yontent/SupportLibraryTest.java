/*
 * Plain JUnit tests, with no Android runtime, that fix the behaviour of the package's support
 * classes through their assertions: defaults chosen by mask bits, a circular list of byte
 * segments, comparators, a lazily read certificate list and list views over a range. Tests build
 * their inputs directly, often by setting public fields, so a change to a field's name or meaning
 * shows up here.
 */
package androidx.core.yontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SupportLibraryTest {

    /**
     * Varies only source and the mask; every other argument is fixed, and the asserts show which
     * mask bits replace an argument with a default.
     */
    private static DisplayBuilderCompat builder(String source, int defaultsMask) {
        return new DisplayBuilderCompat(1, "text", "sub", 2, "note", "extra", 3, "label", 4, 9, 6, source,
            "primary", "secondary", 7, 8, defaultsMask);
    }

    @Test
    public void displayBuilderDefaultsMaskAndEquality() {
        // With mask 512, limit reads 5 although no argument passed is 5, while source and
        // primarySource keep the values passed.
        DisplayBuilderCompat kept = builder("src", 512);
        assertEquals(5, kept.limit);
        assertEquals("src", kept.source);
        assertEquals("primary", kept.primarySource);
        // primarySource and secondarySource take source as it stands after its own default.
        assertEquals("src", builder("src", 4096 | 8192).primarySource);
        // Bits 2048, 4096, 8192, 1 and 32768 together leave the three sources and optionalNumber
        // null and state 0.
        DisplayBuilderCompat defaulted = builder("src", 2048 | 4096 | 8192 | 1 | 32768);
        assertNull(defaulted.source);
        assertNull(defaulted.primarySource);
        assertNull(defaulted.secondarySource);
        assertNull(defaulted.optionalNumber);
        assertEquals(0, defaulted.state);
        // Null strings, defaulted or passed, hash as 0 like the other fields, so the instances fit a hash set.
        assertEquals(2, new HashSet<>(List.of(defaulted, new DisplayBuilderCompat(1, "text", "sub", 2, "note", "extra", 3,
            null, 4, 9, 6, null, null, null, 7, 8, 0))).size());

        // Equal arguments give equal instances with equal hashes, a different source makes them
        // unequal, and toString includes the source.
        assertEquals(kept, builder("src", 512));
        assertEquals(kept.hashCode(), builder("src", 512).hashCode());
        assertNotEquals(kept, builder("other", 512));
        assertTrue(kept.toString().contains("src"));
    }

    /**
     * A one-node ring linked to itself both ways, the shape push and pop work on.
     */
    private static DisplayControllerCompat ringOfOne() {
        DisplayControllerCompat node = new DisplayControllerCompat();
        node.next = node;
        node.prev = node;
        return node;
    }

    @Test
    public void displayControllerPushAndPopKeepTheRing() {
        DisplayControllerCompat head = ringOfOne();
        DisplayControllerCompat second = new DisplayControllerCompat();
        // push links the new node right after head, so in a ring of two both head.next and
        // head.prev are second.
        head.push(second);
        assertSame(second, head.next);
        assertSame(head, second.next);
        assertSame(second, head.prev);

        // pop unlinks the node and returns its old next; popping the only node of a ring returns
        // null.
        assertSame(head, second.pop());
        assertSame(head, head.next);
        assertSame(head, head.prev);
        assertNull(head.pop());
        assertThrows(NullPointerException.class, () -> ringOfOne().push(null));
    }

    @Test
    public void displayControllerWriteToMovesAndCompacts() {
        // source holds 1000 bytes of 7 at 0..999; target holds 5000 bytes at 3000..7999, marked 1
        // and 2 at its ends.
        DisplayControllerCompat source = new DisplayControllerCompat();
        Arrays.fill(source.data, 0, 1000, (byte) 7);
        source.limit = 1000;
        DisplayControllerCompat target = new DisplayControllerCompat();
        target.pos = 3000;
        target.limit = 8000;
        target.data[3000] = 1;
        target.data[7999] = 2;

        // The asserts show target compacted: its 5000 bytes move to 0..4999 and the new 1000
        // follow, so pos becomes 0 and limit 6000, while source's pos moves on by 1000.
        source.writeTo(target, 1000);
        assertEquals(0, target.pos);
        assertEquals(6000, target.limit);
        assertEquals(1, target.data[0]);
        assertEquals(2, target.data[4999]);
        assertEquals(7, target.data[5000]);
        assertEquals(7, target.data[5999]);
        assertEquals(1000, source.pos);
    }

    @Test
    public void displayControllerWriteToRefusesTargetsItMayNotFill() {
        // Three refusals follow. A target built with false as its last constructor argument gives
        // IllegalStateException.
        DisplayControllerCompat source = new DisplayControllerCompat();
        source.limit = 8192;
        DisplayControllerCompat notOwner = new DisplayControllerCompat(new byte[8192], 0, 0, false);
        assertThrows(IllegalStateException.class, () -> source.writeTo(notOwner, 10));

        DisplayControllerCompat full = new DisplayControllerCompat();
        full.pos = 100;
        full.limit = 8000;
        // full holds bytes from 100 to 8000 and is refused 500 more with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(full, 500));

        DisplayControllerCompat shared = new DisplayControllerCompat();
        shared.pos = 3000;
        shared.limit = 8000;
        // After share(), shared is refused 500 bytes, while the unshared target above, also at pos
        // 3000 and limit 8000, took 1000 by compacting.
        DisplayControllerCompat view = shared.share();
        assertTrue(view.shared);
        assertThrows(IllegalArgumentException.class, () -> source.writeTo(shared, 500));
        // A null array is rejected when the node is built.
        assertThrows(NullPointerException.class, () -> new DisplayControllerCompat(null, 0, 0, false));
    }

    @Test
    public void intentReceiverCompatOrdersInReverseAndReversedInNaturalOrder() {
        List<Integer> values = new ArrayList<>(List.of(2, 3, 1));
        // Sorts 2, 3, 1 as 3, 2, 1. reversed() gives natural order, and reversing twice returns
        // the same singleton.
        values.sort(IntentReceiverCompat.INSTANCE);
        assertEquals(List.of(3, 2, 1), values);
        values.sort(IntentReceiverCompat.INSTANCE.reversed());
        assertEquals(List.of(1, 2, 3), values);
        assertSame(IntentReceiverCompat.INSTANCE, IntentReceiverCompat.INSTANCE.reversed().reversed());
    }

    /**
     * Base64 body of a certificate, parsed below as X.509.
     */
    private static final String PEM = "MIIBdjCCARugAwIBAgIUFa+yoZnfhUopaIbbyqHD65/bWzwwCgYIKoZIzj0EAwIw"
        + "DzENMAsGA1UEAwwEVGVzdDAgFw0yNjEyMTYxMzIzMDJaGA8yMTI2MTEyMjEzMjMw"
        + "MlowDzENMAsGA1UEAwwEVGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABJpf"
        + "WBoX7v2PEdUrUMZy5dkRfEQ/L10Vx/WKBPPXECLUB34dUZv5DFODY84sqt+HxRZe"
        + "xSJKP7tdoDI3lCegOyqjUzBRMB0GA1UdDgQWBBRFNkY4x+/M7zZNk5IjqTO+Q5jS"
        + "AjAfBgNVHSMEGDAWgBRFNkY4x+/M7zZNk5IjqTO+Q5jSAjAPBgNVHRMBAf8EBTAD"
        + "AQH/MAoGCCqGSM49BAMCA0kAMEYCIQDdO0sSwRlvqoG8jWFO3r5qqkKoWqTZ3IEz"
        + "g4BthKdY7gIhAMZC66gf7aTb/Rj/FYKaMZgumXx8GTPvRQ/gEVsgFD5T";

    /** A certificate that is not X509, shown by its type. */
    private static final class OtherCertificate extends Certificate {
        OtherCertificate() {
            super("other");
        }

        @Override public byte[] getEncoded() { return new byte[0]; }
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "other"; }
        @Override public PublicKey getPublicKey() { return null; }
    }

    @Test
    public void intentResolverImplReadsCertificatesOnceAndComparesAllParts() throws Exception {
        // Adds the PEM markers that CertificateFactory needs to parse the body.
        Certificate x509 = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
            ("-----BEGIN CERTIFICATE-----\n" + PEM + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.US_ASCII)));
        List<Certificate> certificates = List.of(x509, new OtherCertificate());
        AtomicInteger asked = new AtomicInteger();
        // Counts how often the list is asked for, to show when each IntentResolverImpl reads it.
        ContentManagerCallback supplier = () -> {
            asked.incrementAndGet();
            return certificates;
        };
        ServiceResolverAdapter signatures = new ServiceResolverAdapter("TLSv1.3");
        AppHandlerDelegate issuer = new AppHandlerDelegate("TLS_AES_128_GCM_SHA256");
        // Both instances share one supplier, so asked counts the reads of both.
        IntentResolverImpl first = new IntentResolverImpl(signatures, issuer, List.of(x509), supplier);
        IntentResolverImpl second = new IntentResolverImpl(signatures, issuer, List.of(x509), supplier);

        // Construction reads nothing. equals and hashCode together leave asked at 2, one read per
        // instance, so each instance keeps its first result.
        assertEquals(0, asked.get());
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertEquals(2, asked.get());
        assertNotEquals(first, new IntentResolverImpl(signatures, issuer, Collections.emptyList(), supplier));
        String text = first.toString();
        // The text holds both names and the supplied list, where the X509 certificate appears by a
        // name and OtherCertificate by its toString. It ends with the list passed as third
        // argument.
        assertTrue(text, text.contains("TLSv1.3") && text.contains("TLS_AES_128_GCM_SHA256"));
        assertTrue(text, text.contains("[CN=Test, other]") && text.endsWith("[CN=Test]}"));
        assertEquals(3, asked.get());
    }

    @Test
    public void intentWrapperBaseHoldsItsMethods() throws Exception {
        // Built from three methods of List; the test checks only that the second is kept as
        // setterMethod.
        IntentWrapperBase methods = new IntentWrapperBase(List.class.getMethod("get", int.class),
            List.class.getMethod("set", int.class, Object.class), List.class.getMethod("remove", int.class));
        assertEquals("set", methods.setterMethod.getName());
    }

    @Test
    public void intentWrapperCompatNeverFires() {
        // Both setters return the same instance, and throwIfReached does not throw even for a
        // deadline one second past.
        IntentWrapperCompat timeout = new IntentWrapperCompat();
        assertSame(timeout, timeout.timeout(1));
        assertSame(timeout, timeout.deadlineNanoTime(System.nanoTime() - 1_000_000_000L));
        timeout.throwIfReached();
    }

    @Test
    public void layoutDispatcherBaseViewsARangeOfItsSource() {
        // A ten-item source whose item at index i is the string item followed by i.
        ViewRegistryCallback source = new ViewRegistryCallback() {
            @Override public Object get(int index) { return "item" + index; }
            @Override public int size() { return 10; }
        };
        // A view of source indices 3 to 6: size 7 - 3 = 4, and view index 2 maps to source index
        // 5.
        LayoutDispatcherBase view = new LayoutDispatcherBase(source, 3, 7);
        assertEquals(4, view.size());
        assertEquals("item5", view.get(2));
        // Indexes are checked against the view's size: 4 throws although source index 3 + 4 = 7
        // exists.
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(4));
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(-1));

        // A sublist of a view points at the original source with offsets added: view range 1 to 3
        // becomes source range 4 to 6.
        LayoutDispatcherBase sub = (LayoutDispatcherBase) view.subList(1, 3);
        assertSame(source, sub.source);
        assertEquals(List.of("item4", "item5"), sub);
        // subList(0, 5) exceeds the view's size of 4; the constructor checks source ranges the
        // same way.
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(0, 5));
        assertThrows(IndexOutOfBoundsException.class, () -> new LayoutDispatcherBase(source, -1, 2));
        assertThrows(IllegalArgumentException.class, () -> new LayoutDispatcherBase(source, 3, 2));
    }
}
