package unnamed;

import android.view.View;

/**
 * Raw clicks go to ClickGuardKt.onClick. Only onDebouncedClick forwards to the owner's
 * renew/refresh handler.
 */
public final class ClickForwarder implements DebouncedClickListener {
    public final LicenseInfoFragment2 owner;

    public ClickForwarder(LicenseInfoFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onDebouncedClick(View view) {
        owner.triggerRenewRefreshClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
