package unnamed;

import android.view.View;

public final class ForwardingClickListener implements DebouncedClickListener {
    public final LicenseInfoFragment2 presenter;

    public ForwardingClickListener(LicenseInfoFragment2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDebouncedClick(View view) {
        presenter.triggerRefreshClick(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Hands this listener to ClickGuardKt instead of calling the presenter directly. The
        // presenter is reached only through onDebouncedClick.
        ClickGuardKt.onClick(this, view);
    }
}
