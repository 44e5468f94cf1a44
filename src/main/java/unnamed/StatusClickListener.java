package unnamed;

import android.view.View;

/**
 * Routes clicks on the dashboard's status component through ClickGuardKt.onClick; only
 * onDebouncedClick forwards to the page's status handler.
 */
public final class StatusClickListener implements DebouncedClickListener {
    public final DashboardPage page;

    public StatusClickListener(DashboardPage dashboardPage) {
        this.page = dashboardPage;
    }

    @Override
    public void onClick(View v) {
        ClickGuardKt.onClick(this, v);
    }

    @Override
    public void onDebouncedClick(View view) {
        this.page.onStatusViewClick(view);
    }
}
