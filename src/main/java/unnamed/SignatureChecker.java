package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Checks the certificate the app is signed with: it is valid when the package has signing
 * certificates and each is an X.509 certificate within its validity period. The product's own
 * certificate is not known to this build, so no fingerprint is compared.
 */
public class SignatureChecker {

    public static boolean hasValidSignature() {
        Signature[] signatures = getSignatures(ServiceLocator2.getContext());
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (Signature signature : signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(signature.toByteArray()));
                certificate.checkValidity();
            }
            return true;
        } catch (CertificateException | RuntimeException e) {
            Logger3.error(SignatureChecker.class, e);
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                return info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
            }
            return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.error(SignatureChecker.class, e);
            return null;
        }
    }
}
