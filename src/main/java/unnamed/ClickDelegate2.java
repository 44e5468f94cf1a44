package unnamed;

import android.view.View;

/**
 * Adapts a click-handling fragment to a debounced listener: onClick passes through
 * ClickGuardKt.onClick with this delegate, and the debounced callback forwards the view to the
 * target's onViewClicked.
 */
public final class ClickDelegate2 implements DebouncedClickListener {
    public ClickDelegate2(AbstractClickFragment clickDelegate) {
        target = clickDelegate;
    }

    @Override
    public final void onDebouncedClick(View v) {
        target.onViewClicked(v);
    }

    @Override
    public void onClick(View v) {
        ClickGuardKt.onClick(this, v);
    }

    public final AbstractClickFragment target;
}
