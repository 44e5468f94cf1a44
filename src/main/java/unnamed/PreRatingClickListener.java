/*
 * Forwards dismiss clicks on the rating component, passing along the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.quanorix.ems.about.rating.gui.NewAppPreRatingComponent;

/**
 * Raw clicks go to ClickGuardKt.onClick. Only onDebouncedClick reaches the component's
 * "later" handler.
 */
public final class PreRatingClickListener implements DebouncedClickListener {
    /**
     * The component whose notifyDismiss receives the view of each click that passes the guard.
     */
    public final NewAppPreRatingComponent component;

    public PreRatingClickListener(NewAppPreRatingComponent component) {
        this.component = component;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.component.notifyDismiss(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
