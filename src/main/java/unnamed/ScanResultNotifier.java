/*
 * Reacts to three scanner events delivered through @Handler keys declared in FeatureSettings3. A
 * finished scan shows a long toast, built from the on_access_scan_finished layout, in two cases:
 * for a recently installed app package, or for a file whose extension matches the stripped
 * literal. Reported scan paths drive one progress notification that is shown, updated or hidden.
 * The realtime scanner state toggles a dismissible warning notification. Both notification objects
 * are fields, so their state carries from one call to the next.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

import java.io.File;

public class ScanResultNotifier extends MainEventHandler {
    public AccessScanNotification scanTracker = new AccessScanNotification();
    public DismissibleNotification realtimeNotification = new DismissibleNotification(
            "REALTIME_PROTECTION_DISABLED_NOTIFICATION");

    @Handler(declaredIn = FeatureSettings3.class, key = "${400}")
    public void onFileScanFinished(TextValue scanned) {
        if (scanned == null)
            return;

        // If neither check below sets this to true, the handler returns and nothing is shown.
        boolean needNotification = false;

        // App packages are judged by install recency, which AppPackageHelper checks against their
        // secondary text; any other value is judged only by the extension of its key.
        if (scanned.getRawValue() instanceof AppPackage) {
            FileEntry apk = (AppPackage) scanned.getRawValue();
            AppPackageHelper filter = getPresenter(AppPackageHelper.class);
            needNotification = filter.isRecentlyInstalled(apk.getSecondaryText());
        } else {
            String fileName = FileUtils.getExtension(scanned.getKey());

            // The literal is compared after its whitespace is removed, so only that exact
            // extension triggers the toast.
            if (StringUtils2.removeWhitespace(" . a p k     ").equals(fileName))
                needNotification = true;
        }

        if (!needNotification)
            return;

        LayoutInflater inflater = LayoutInflater.from(ServiceLocator2.getContext());
        View view = inflater.inflate(R.layout.on_access_scan_finished, null);
        TextView fileDescription = view.findViewById(R.id.file_description);
        // Uses the file wording by default and switches to the app wording for packages.
        int stringId = R.string.antivirus_file_scan_success;

        if (scanned.getRawValue() instanceof AppPackage)
            stringId = R.string.antivirus_app_scan_success;

        fileDescription.setText(stringId);

        TextView file = view.findViewById(R.id.file);
        String appName = scanned.getText();

        // Packages show their display text, while plain files show only the last path segment of
        // the key; for example, /sdcard/Download/x.ext displays as x.ext.
        if (!(scanned.getRawValue() instanceof AppPackage))
            appName = new File(scanned.getKey()).getName();

        file.setText(appName);
        ActivityUtils.showViewToast(view, Toast.LENGTH_LONG);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${399}")
    public void onScanPathReported(String path) {
        // A blank path hides the progress notification. Any other path becomes its current object,
        // and the notification is updated if it already exists or shown the first time.
        if (!StringUtils2.isBlank(path)) {
            scanTracker.setCurrentObject(path);

            if (scanTracker.isCreated()) {
                scanTracker.update();
            } else {
                scanTracker.show();
            }
        } else {
            scanTracker.hide();
        }
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${407}")
    public void onRealtimeStateChanged(boolean scannerRunning) {
        // The realtime warning is shown while the scanner is not running and hidden once it runs.
        if (scannerRunning) {
            realtimeNotification.hide();
        } else {
            realtimeNotification.show();
        }
    }
}
