/*
 * Certificate wrapper whose getEncoded returns the byte array given at construction. It is the
 * same array object, not a copy.
 */
package unnamed;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

public final class EncodedCertificate extends CertificateWrapper {
    public final byte[] encodedBytes;

    public EncodedCertificate(X509Certificate cert, byte[] encodedBytes) {
        super(cert);
        this.encodedBytes = encodedBytes;
    }

    @Override
    public final byte[] getEncoded() throws CertificateEncodingException {
        return encodedBytes;
    }
}
