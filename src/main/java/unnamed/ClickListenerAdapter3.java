package unnamed;

import android.view.View;

final public class ClickListenerAdapter3 implements DebouncedClickListener {
    final public CallFilterEnabledPage owner;
    
    public ClickListenerAdapter3(final CallFilterEnabledPage owner) {
        this.owner = owner;
    }
    
    @Override
    final public void onDebouncedClick(final View v) {
        owner.onItemClick(v);
    }

    /**
     * Clicks go to ClickGuardKt with this listener instead of reaching owner directly.
     */
    @Override
    public void onClick(final View v) {
        ClickGuardKt.onClick(this, v);
    }
}
