/*
 * Click listener for the trial action: each click goes to ClickGuardKt.onClick with this listener,
 * and onDebouncedClick forwards the view to the fragment's triggerTrialClick.
 */
package unnamed;

import android.view.View;

public final class ViewClickForwarder2 implements DebouncedClickListener {
    public final LicenseInfoFragment2 presenter;

    public ViewClickForwarder2(LicenseInfoFragment2 licenseInfoFragment2) {
        this.presenter = licenseInfoFragment2;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.presenter.triggerTrialClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
