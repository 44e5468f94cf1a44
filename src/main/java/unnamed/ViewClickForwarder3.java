package unnamed;

import android.view.View;

/**
 * Routes clicks through ClickGuardKt. The page's handleClick runs only from
 * onDebouncedClick.
 */
public final class ViewClickForwarder3 implements DebouncedClickListener {
    public final CallFilterEnabledPage page;

    public ViewClickForwarder3(CallFilterEnabledPage callFilterEnabledPage) {
        this.page = callFilterEnabledPage;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.page.handleClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
