/*
 * Contract for support action modes. An implementer may supply the ActionMode that starts, or
 * null, and is then told when a mode starts and when it finishes.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

import androidx.annotation.Nullable;

/**
 * Receives support action mode events.
 */
public interface ActionModeCallback {
    @Nullable
    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback);
    void onSupportActionModeStarted(ActionMode mode);
    void onSupportActionModeFinished(ActionMode mode);
}
