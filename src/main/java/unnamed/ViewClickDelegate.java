/*
 * Routes view clicks through ClickGuardKt.onClick with this listener. onDebouncedClick passes the
 * view on to the dialog's onCloseClick.
 */
package unnamed;

import android.view.View;

public final class ViewClickDelegate implements DebouncedClickListener {
    public final AppPreRatingDialog dialog;

    public ViewClickDelegate(AppPreRatingDialog actualLister) {
        this.dialog = actualLister;
    }

    @Override
    public final void onDebouncedClick(View view) {
        this.dialog.onCloseClick(view);
    }

    @Override
    public void onClick(View v) {
        ClickGuardKt.onClick(this, v);
    }
}
