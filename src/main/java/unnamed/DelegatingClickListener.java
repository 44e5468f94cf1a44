package unnamed;

import android.view.View;

public final class DelegatingClickListener implements DebouncedClickListener {
    public final SettingsMenuPage delegate;

    public DelegatingClickListener(SettingsMenuPage delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onDebouncedClick(View view) {
        delegate.onBackupClicked(view);
    }

    @Override
    public void onClick(View v) {
        // Clicks pass through ClickGuardKt; the backup action itself runs in onDebouncedClick.
        ClickGuardKt.onClick(this, v);
    }
}
