/*
 * Page that forwards result, permission and rationale calls to a host set through setHost, and
 * routes back presses depending on whether a screen has been entered. Back handling and dismiss
 * listeners are delegated to the overlay returned by the subclass's getHostState.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;

public abstract class PermissionHostFragment extends WizardPage implements EnumSelectionHost<ExtraKey> {

    // Cleared once a screen is attached; until then back finishes the host.
    public boolean useDefaultBack = true;
    /**
     * Every forwarding method dereferences this directly, so setHost must come first; release()
     * sets it back to null.
     */
    public RequestHost host;

    /**
     * Runs the host state's back handling first, then drops the host state's host reference.
     */
    public void finishHostActivity() {
        this.getHostState().handleBack();
        this.getHostState().setHost(null);
    }

    public void setActivityResult(int resultCode, Intent data) {
        this.host.finishWithResult(resultCode, data);
    }

    @TargetApi(value = 23)
    public void requestRuntimePermissions(String[] stringArray, int n) {
        this.host.requestPermissions(stringArray, n);
    }

    public void setHost(RequestHost host) {
        this.host = host;
    }

    public void addTaskCallback(OverlayDialogFragment.OnDismissListener listener) {
        this.getHostState().setDismissListener(listener);
    }

    @Override
    public void release() {
        // An open overlay gets its back handling before the host is dropped.
        if (this.getHostState().isOverlayShown()) {
            this.getHostState().handleBack();
        }
        this.host = null;
        super.release();
    }

    public void setHostResult(int n, Intent intent) {
        this.host.setResult(n, intent);
    }

    @TargetApi(value = 23)
    public boolean shouldShowRationale(String string) {
        return this.host.shouldShowRequestPermissionRationale(string);
    }

    public void onHostReady() {
    }

    @Override
    public void setOnRefresh(EnumKeyedBuilder<ExtraKey> refreshListener) {
    }

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> loadListener) {
    }

    @Override
    public abstract OverlayDialogFragment getHostState();

    @Override
    public void navigateBack() {
        // Before onEnter, back runs finishHostActivity; afterwards the page's normal navigation
        // applies.
        if (!this.useDefaultBack) {
            super.navigateBack();
        } else {
            this.finishHostActivity();
        }
    }

    @Override
    public void onEnter(NavigableScreen navigableScreen) {
        // One-way: nothing in this class sets the flag back to true.
        this.useDefaultBack = false;
        super.onEnter(navigableScreen);
    }

    public abstract void onHostAction();
}
