package unnamed;

import android.view.View;

public final class ClickDelegate3 implements DebouncedClickListener {
    public final DashboardPage page;

    public ClickDelegate3(DashboardPage page) {
        this.page = page;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.page.onPremiumButtonClick(view);
    }

    @Override
    public void onClick(View view) {
        // Raw clicks go to ClickGuardKt rather than straight to the page.
        ClickGuardKt.onClick(this, view);
    }
}
