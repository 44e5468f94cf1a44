/*
 * Sends a click from the rating screen to the component's onBetterClicked through
 * onDebouncedClick; raw onClick calls pass through ClickGuardKt.
 */
package unnamed;

import android.view.View;

import com.quanorix.ems.about.rating.gui.NewAppPreRatingComponent;

public final class RatingClickListener implements DebouncedClickListener {
    public final NewAppPreRatingComponent component;

    public RatingClickListener(NewAppPreRatingComponent component) {
        this.component = component;
    }

    @Override
    public final void onDebouncedClick(View btnBetter) {
        this.component.onBetterClicked(btnBetter);
    }

    @Override
    public void onClick(View view) {
        // Raw clicks go through ClickGuardKt.onClick rather than straight to the component.
        ClickGuardKt.onClick(this, view);
    }
}
