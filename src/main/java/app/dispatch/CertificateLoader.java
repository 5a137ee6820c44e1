/*
 * Zero-argument function whose kind picks one of two jobs: kind 0 forwards a back press to a
 * dispatcher and returns Unit, and any other kind returns the holder's certificate chain as a new
 * list of X509Certificate.
 */
package app.dispatch;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.collections.CollectionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import security.CertificateHolder;

public final class CertificateLoader extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    public CertificateLoader(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.source = value;
    }

    @Override
    public final Object invoke() {
        List result = null;
        switch (kind) {
            case 0:
                ((OnBackPressedDispatcher) source).onBackPressed();
                return Unit.INSTANCE;

            default:
                Iterable certificates = ((CertificateHolder) source).chain.certificates();
                Collection destination = new ArrayList(CollectionUtils.sizeOrDefault(certificates));
                Iterator iterator = certificates.iterator();

                while (iterator.hasNext()) {
                    Certificate it = (Certificate) iterator.next();
                    // Each certificate is cast, so a chain holding a non-X.509 certificate throws
                    // ClassCastException; the list keeps the chain's order and is sized from it up
                    // front.
                    X509Certificate x509 = (X509Certificate) it;
                    destination.add(x509);
                }
                result = (List) destination;
                break;
        }

        return result;
    }
}
