package unnamed;

import android.view.View;

/**
 * Click listener holding a fixed flag; each debounced click passes that flag and the view to the
 * presenter's update-policy handler.
 */
public final class ToggleClickListener
        implements DebouncedClickListener {
    public final SettingsMenuPage presenter;
    /**
     * Set once at construction, so each instance always reports the same choice.
     */
    public final boolean enabled;

    public ToggleClickListener(SettingsMenuPage presenter,
                               boolean enabled) {
        super();
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.presenter.onUpdatePolicyChanged(this.enabled, view);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed through ClickGuardKt instead of calling onDebouncedClick
        // directly.
        ClickGuardKt.onClick(this, view);
    }
}
