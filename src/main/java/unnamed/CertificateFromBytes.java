package unnamed;

import java.util.Arrays;

/**
 * A certificate read from a package's signature bytes. Its hash comes from the first 25 bytes, as
 * for every GoogleCertificate; equality compares the whole signature.
 */
public final class CertificateFromBytes extends GoogleCertificate {
    public final byte[] bytes;

    public CertificateFromBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getCertificateBytes() {
        return bytes;
    }
}
