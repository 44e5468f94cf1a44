/*
 * Adapts a feature row's view holder to a debounced click listener: onClick is routed through
 * ClickGuardKt.onClick, and the debounced callback forwards the view to the holder's own onClick.
 */
package unnamed;

import android.view.View;

public final class FeatureClickListener implements DebouncedClickListener {
    public final InactiveFeatureAdapter.FeatureViewHolder listener;

    public FeatureClickListener(InactiveFeatureAdapter.FeatureViewHolder viewHolder) {
        listener = viewHolder;
    }

    @Override
    public final void onDebouncedClick(View view) {
        listener.onClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
