/*
 * Forwards clicks to an adapter item holder: onClick passes the view to ClickGuardKt, and
 * onDebouncedClick passes it on to onItemClick.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements DebouncedClickListener {
    public final ApplicationAuditAdapter.ItemHolder listener;

    public ViewClickListener(ApplicationAuditAdapter.ItemHolder holder) {
        this.listener = holder;
    }

    @Override
    public void onClick(View v) {
        ClickGuardKt.onClick(this, v);
    }

    @Override
    public final void onDebouncedClick(View view) {
        listener.onItemClick(view);
    }
}
