package unnamed;

import android.view.View;

/**
 * Click listener of the settings menu's update item: runs the page's update check, through
 * ClickGuardKt like the page's other item listeners.
 */
public final class UpdateClickListener implements DebouncedClickListener {
    public final SettingsMenuPage page;

    public UpdateClickListener(SettingsMenuPage page) {
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        page.onUpdateClicked(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
