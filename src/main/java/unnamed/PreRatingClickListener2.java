/*
 * A click listener bound to one rating button. onClick hands this listener and the view to
 * ClickGuardKt.onClick. onDebouncedClick forwards the stored button id and view to the component's
 * onSendClicked.
 */
package unnamed;

import android.view.View;

import com.quanorix.ems.about.rating.gui.NewAppPreRatingComponent;

public final class PreRatingClickListener2 implements DebouncedClickListener {
    public final NewAppPreRatingComponent component;
    public final int buttonId;

    public PreRatingClickListener2(NewAppPreRatingComponent newAppPreRatingComponent, int i) {
        this.component = newAppPreRatingComponent;
        this.buttonId = i;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.component.onSendClicked(this.buttonId, view);
    }

    @Override
    public final void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
