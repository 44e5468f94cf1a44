package unnamed;

import android.view.View;

/**
 * Routes clicks on the dashboard activity log's full-report link through ClickGuardKt.onClick;
 * only onDebouncedClick forwards to the page's full report handler.
 */
public final class FullReportClickListener implements DebouncedClickListener {
    public final DashboardPage page;

    public FullReportClickListener(DashboardPage dashboardPage) {
        this.page = dashboardPage;
    }

    @Override
    public void onClick(View v) {
        ClickGuardKt.onClick(this, v);
    }

    @Override
    public void onDebouncedClick(View view) {
        this.page.onFullReportClick(view);
    }
}
