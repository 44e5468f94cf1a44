/*
 * Forwards a click only when the shared debounce timer has expired, and records the press time on
 * every call, ignored clicks included.
 */
package unnamed;

import android.view.View;

public final class ClickGuardKt {
    public static void onClick(DebouncedClickListener listener, View v) {
        if (DebouncedClickListener.ClickTimer.isDebounceExpired()) {
            DebouncedClickListener.ClickTimer.markClickTime();
            listener.onDebouncedClick(v);
        }

        DebouncedClickListener.ClickTimer.markPressTime();
    }

}
