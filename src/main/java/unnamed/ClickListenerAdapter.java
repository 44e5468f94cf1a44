/*
 * Click listener bound to a DashboardPage. onClick passes itself to ClickGuardKt.onClick, and
 * onDebouncedClick forwards the view to the page's onFullReportClick.
 */
package unnamed;

import android.view.View;

public final class ClickListenerAdapter implements DebouncedClickListener {
    public final DashboardPage hostFragment;

    public ClickListenerAdapter(DashboardPage hostFragment) {
        this.hostFragment = hostFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.hostFragment.onFullReportClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
