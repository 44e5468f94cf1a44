/*
 * Checks whether an installed package is signed with one of a set of known certificates. The
 * static getter creates a single shared verifier under the class lock and calls
 * GoogleCertificatesInit.initialize before the first construction. The static checks need no
 * instance: they compare the package's single signing certificate with candidates taken from
 * ScannerProviders.providers.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.ShowFirstParty;

import javax.annotation.CheckReturnValue;

@KeepForSdk
@CheckReturnValue
@ShowFirstParty
public class GoogleSignatureVerifier {
    public static GoogleSignatureVerifier a;

    @KeepForSdk
    public static GoogleSignatureVerifier a(Context context) {
        Preconditions2.checkNotNull(context);
        // The null check and the creation both run under the class lock, so concurrent first calls
        // still create only one instance.
        synchronized (GoogleSignatureVerifier.class) {
            if (a == null) {
                GoogleCertificatesInit.initialize(context);
                a = new GoogleSignatureVerifier(context);
            }
        }

        return a;
    }

    // Returns the first candidate matching the package's only signature.
    public static GoogleCertificate b(PackageInfo packageInfo, GoogleCertificate... candidates) {
        // A signature count other than one returns null, after a warning in the log.
        if (packageInfo.signatures == null) {
            return null;
        } else if (packageInfo.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        } else {
            CertificateFromBytes certificate = new CertificateFromBytes(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < candidates.length; i++) {
                // The first equal candidate wins, so the order of the candidates decides which
                // certificate is returned.
                if (candidates[i].equals(certificate)) {
                    return candidates[i];
                }
            }

            return null;
        }
    }

    public static boolean c(PackageInfo packageInfo, boolean allowTestKeys) {
        if (packageInfo == null) {
            return false;
        } else {
            // Without test keys only the first providers entry is tried; with them, every entry is
            // tried.
            return packageInfo.signatures == null ? false : b(packageInfo, allowTestKeys ? ScannerProviders.providers : new GoogleCertificate[]{ScannerProviders.providers[0]}) != null;
        }
    }

    public GoogleSignatureVerifier(Context context) {
        context.getApplicationContext();
    }
}
