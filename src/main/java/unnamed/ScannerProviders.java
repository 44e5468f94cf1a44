/*
 * Holds a fixed array of two certificate wrappers, each built from ISO-8859-1 encoded string
 * bytes.
 */
package unnamed;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class ScannerProviders {
    public static final GoogleCertificate[] providers = {new CertificateWrapperA(GoogleCertificate.toIso88591Bytes("")), new CertificateWrapperB(GoogleCertificate.toIso88591Bytes(""))};
}
