/*
 * Identifies a certificate by a hash of the 25-byte array given to its constructor and exposes its
 * bytes wrapped in an IObjectWrapper. Equality against an ISecurityAuditService first compares
 * that object's version with this hash. Only when they match does it fetch and unwrap the other
 * side's bytes for a full comparison, so unequal hashes skip that call. Because equals compares
 * getCertificateBytes while the hash comes from the constructor argument, a subclass needs both to
 * hold the same bytes for equal objects to share a hash.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class GoogleCertificate extends CertDataStub {
    public int hash;

    public GoogleCertificate(byte[] bytes) {
        // Any other length fails the precondition check before a hash is taken.
        Preconditions2.checkArgument(bytes.length == 25);
        this.hash = Arrays.hashCode(bytes);
    }

    public static byte[] toIso88591Bytes(String value) {
        try {
            // ISO-8859-1 maps each character from 0 to 255 to one byte, and every Java platform
            // must support it, so the catch only turns an impossible case into an AssertionError.
            return value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final IObjectWrapper getSecurityState() {
        return ObjectWrapper.wrap(this.getCertificateBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof ISecurityAuditService) {
            try {
                ISecurityAuditService other = (ISecurityAuditService) o;
                // For another GoogleCertificate, getVersion returns its hash, so this check
                // compares the two hashes.
                if (other.getVersion() != this.hashCode()) {
                    return false;
                } else {
                    IObjectWrapper detailedThreat = other.getSecurityState();
                    if (detailedThreat == null) {
                        return false;
                    } else {
                        byte[] threatCount = (byte[]) ObjectWrapper.unwrap(detailedThreat);
                        return Arrays.equals(this.getCertificateBytes(), threatCount);
                    }
                }
            } catch (RemoteException e) {
                // A failed remote call is logged and treated as not equal, rather than passed on
                // to the caller.
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.hash;
    }

    @Override
    public final int getVersion() {
        return this.hashCode();
    }

    public abstract byte[] getCertificateBytes();
}
