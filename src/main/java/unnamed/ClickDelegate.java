package unnamed;

import android.view.View;

/**
 * Routes clicks through ClickGuardKt.onClick; only onDebouncedClick forwards to the page's
 * scan button handler.
 */
public final class ClickDelegate implements DebouncedClickListener {
    public final DashboardPage page;

    public ClickDelegate(DashboardPage dashboardPage) {
        this.page = dashboardPage;
    }

    @Override
    public void onClick(View v) {
        ClickGuardKt.onClick(this, v);
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.page.onScanButtonClick(view);
    }
}
