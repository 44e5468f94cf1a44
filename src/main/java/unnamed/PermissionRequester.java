/*
 * Runs one permission request for a feature on behalf of a dialog host and reports the outcome
 * through optional onGranted and onDenied tasks. start() picks the route. It opens a settings
 * wizard when any item is flagged, and runs onGranted at once when nothing is missing. Otherwise
 * it calls requestIfNeeded, which either opens the permission page or asks the system. The host
 * must forward the system result to onRequestPermissionsResult and page results to
 * requestPermissions; both defer the final check to the content view's message queue.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class PermissionRequester {
    public int requestCode;
    public Feature fragment;
    public BaseDialogFragment2 host;
    public FeatureModel permissionHelper;
    public Task onGranted;
    public Task onDenied;

    public Feature getFragment() {
        return fragment;
    }

    public final void invokeGranted() {
        if (onGranted != null)
            onGranted.run();
    }

    public final void invokeDenied() {
        if (onDenied != null)
            onDenied.run();
    }

    public PermissionRequester( BaseDialogFragment2 host, int requestCode, Feature fragment) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.host = host;
        // The feature model is fetched once here. Later checks read its current state, and
        // requestPermissions refreshes it.
        permissionHelper = host.getViewModel(FeatureBuilder.class).getFeatureModel(fragment);
    }

    public final boolean hasAnyFlaggedPermission() {
        ProtoMessage2 verdict = permissionHelper.getInfo();
        if (verdict != null) {
            for (ReportEvent2 permission : verdict.getItems()) {
                if (permission.isFlagged())
                    return true;
            }
            return false;
        }

        return false;
    }


    public final boolean shouldShowRationale() {
        // Any blocked permission forces the settings page. Otherwise the page is shown only if the
        // host wants to explain some missing permission. Example: with none blocked and two
        // missing, one of which needs an explanation, the result is true.
        if (permissionHelper.getBlockedPermissions().size() <= 0) {
            for (String permission : permissionHelper.getMissingPermissions()) {
                if (host.shouldExplainPermission(permission))
                    return true;
            }
            return false;
        }
        return true;
    }


    public final void openSettingsForRationale() {
        StartupWizardFragment.newInstance(fragment).showChild(host, requestCode);
    }

    public void start() {
        if (hasAnyFlaggedPermission()) {
            openSettingsForRationale();
        } else if (!permissionHelper.hasMissingPermissions()) {
            invokeGranted();
        } else {
            requestIfNeeded();
        }
    }


    public final void openSettings() {
        StartupPermissionPage.newInstance(fragment).showChild(host, requestCode);
    }


    public final void requestIfNeeded() {
        if (!shouldShowRationale())
            requestNow();
        else
            openSettings();
    }


    public final void requestNow() {
        List<String> list = permissionHelper.getRequestablePermissions();
        String[] permissions = list.toArray(new String[list.size()]);
        // Only the requestable subset is asked for, and the answer comes back through
        // onRequestPermissionsResult with this requestCode.
        host.askPermissions(permissions, requestCode);
    }


    public PermissionRequester setOnGranted(Task onGranted) {
        this.onGranted = onGranted;
        return this;
    }


    public PermissionRequester setOnDenied(Task onDenied) {
        this.onDenied = onDenied;
        return this;
    }

    private void onPermissionResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            invokeGranted();
        } else {
            invokeDenied();
        }
    }


    private void checkAfterRequest() {
        if (permissionHelper.getMissingPermissions().size() == 0)
            invokeGranted();
        else
            openSettings();
    }


    public void requestPermissions(final int resultCode) {
        permissionHelper.refresh();
        View root = host.getContentView();
        if (root != null) {
            // Posting runs the result handler later on the view's message queue, after the
            // refresh. Without a content view nothing is posted, and neither task runs.
            root.post(() -> PermissionRequester.this.onPermissionResult(resultCode));
        }
    }


    public void onRequestPermissionsResult( String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

        View root = host.getContentView();
        if (root != null) {
            // After the system dialog, any permission still missing opens the settings page
            // instead of running onDenied.
            root.post(() -> PermissionRequester.this.checkAfterRequest());
        }
    }
}
