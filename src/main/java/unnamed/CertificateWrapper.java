/*
 * Wraps an existing X509Certificate and forwards every overridden method to it unchanged. The
 * wrapper can therefore be passed wherever an X509Certificate is expected, while the wrapped
 * certificate supplies all fields and does every check. Exceptions from the wrapped certificate
 * pass straight through to the caller. Every forwarding method is final except getEncoded, which a
 * subclass may override.
 */
package unnamed;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

public class CertificateWrapper extends X509Certificate {

    /**
     * Set once in the constructor with no null check, so a null certificate only fails when a
     * method is first called.
     */
    public final X509Certificate delegate;

    public CertificateWrapper(X509Certificate certificate) {
        delegate = certificate;
    }

    @Override
    public final void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        delegate.checkValidity();
    }

    @Override
    public final void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        delegate.checkValidity(date);
    }

    @Override
    public final int getBasicConstraints() {
        // Returns the wrapped value as it is; for example, X509Certificate defines -1 for a
        // certificate that is not a CA.
        return delegate.getBasicConstraints();
    }

    @Override
    public final Set<String> getCriticalExtensionOIDs() {
        // Sets, arrays and Principals are returned exactly as the wrapped certificate gives them;
        // this class adds no copying of its own.
        return delegate.getCriticalExtensionOIDs();
    }

    @Override
    public final byte[] getExtensionValue(String oid) {
        return delegate.getExtensionValue(oid);
    }

    @Override
    public final Principal getIssuerDN() {
        return delegate.getIssuerDN();
    }

    @Override
    public final boolean[] getIssuerUniqueID() {
        return delegate.getIssuerUniqueID();
    }

    @Override
    public final boolean[] getKeyUsage() {
        return delegate.getKeyUsage();
    }

    @Override
    public final Set<String> getNonCriticalExtensionOIDs() {
        return delegate.getNonCriticalExtensionOIDs();
    }

    @Override
    public final Date getNotAfter() {
        return delegate.getNotAfter();
    }

    @Override
    public final Date getNotBefore() {
        return delegate.getNotBefore();
    }

    @Override
    public final PublicKey getPublicKey() {
        return delegate.getPublicKey();
    }

    @Override
    public final BigInteger getSerialNumber() {
        return delegate.getSerialNumber();
    }

    @Override
    public final String getSigAlgName() {
        return delegate.getSigAlgName();
    }

    @Override
    public final String getSigAlgOID() {
        return delegate.getSigAlgOID();
    }

    @Override
    public final byte[] getSigAlgParams() {
        return delegate.getSigAlgParams();
    }

    @Override
    public final byte[] getSignature() {
        return delegate.getSignature();
    }

    @Override
    public final Principal getSubjectDN() {
        return delegate.getSubjectDN();
    }

    @Override
    public final boolean[] getSubjectUniqueID() {
        return delegate.getSubjectUniqueID();
    }

    @Override
    public final byte[] getTBSCertificate() throws CertificateEncodingException {
        return delegate.getTBSCertificate();
    }

    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        return delegate.getEncoded();
    }

    @Override
    public final int getVersion() {
        return delegate.getVersion();
    }

    @Override
    public final boolean hasUnsupportedCriticalExtension() {
        return delegate.hasUnsupportedCriticalExtension();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }

    @Override
    public final void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        delegate.verify(key);
    }

    @Override
    public final void verify(PublicKey key, String s) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        delegate.verify(key, s);
    }
}
