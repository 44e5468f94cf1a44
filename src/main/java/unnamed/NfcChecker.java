/*
 * Answers whether the device has NFC and whether NFC is currently switched on, using the default
 * adapter from the application context.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

public class NfcChecker extends BaseDetector implements SessionCallbacks {
    public boolean isNfcSupported() {
        PackageManager packageManager = ServiceLocator2.getContext().getPackageManager();
        NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(ServiceLocator2.getContext());
        // Support needs both the declared hardware feature and a non-null default adapter.
        return packageManager.hasSystemFeature("android.hardware.nfc") && defaultAdapter != null;
    }

    public boolean isEnabled() {
        return NfcAdapter.getDefaultAdapter(ServiceLocator2.getContext()).isEnabled();
    }
}
