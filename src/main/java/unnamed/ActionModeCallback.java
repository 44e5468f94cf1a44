package unnamed;

import androidx.annotation.Nullable;

/**
 * Receives support action mode events.
 */
public interface ActionModeCallback {
    /**
     * The implementation may return null.
     */
    @Nullable
    e0 onWindowStartingSupportActionMode(e0.a callback);
    void onSupportActionModeStarted(e0 mode);
    void onSupportActionModeFinished(e0 mode);
}
