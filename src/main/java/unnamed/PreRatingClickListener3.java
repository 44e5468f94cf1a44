/*
 * Raw clicks are passed, with this listener, to ClickGuardKt.onClick, and the debounced callback
 * asks the stored rating component to dismiss through notifyDismiss with the clicked view.
 */
package unnamed;

import android.view.View;

import com.quanorix.ems.about.rating.gui.NewAppPreRatingComponent;

public final class PreRatingClickListener3 implements DebouncedClickListener {
    public final NewAppPreRatingComponent component;

    public PreRatingClickListener3(NewAppPreRatingComponent debouncedClickComponent) {
        this.component = debouncedClickComponent;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.component.notifyDismiss(view);
    }

    @Override
    public final void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
