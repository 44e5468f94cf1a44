package unnamed;

import android.view.View;

/**
 * Dismiss button of the security report's upgrade card: hands the click to the report page,
 * which hides the card.
 */
public final class DismissClickHandler implements DebouncedClickListener {
    public final SecurityReportFragment fragment;

    public DismissClickHandler(SecurityReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        fragment.onCloseClicked(view);
    }

    @Override
    public void onClick(View v) {
        // Raw clicks are handed to ClickGuardKt, which forwards them to onDebouncedClick.
        ClickGuardKt.onClick(this, v);
    }
}
