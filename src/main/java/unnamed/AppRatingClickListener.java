package unnamed;

import android.view.View;

/**
 * The about page's rating row. Clicks pass through ClickGuardKt first; the debounced callback
 * calls onEulaClick on the fragment, which opens the rating dialog (showEulaDialog).
 */
public final class AppRatingClickListener implements DebouncedClickListener {
    public final AboutFragment presenter;

    public AppRatingClickListener(AboutFragment fragment) {
        this.presenter = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        presenter.onEulaClick(view);
    }

    @Override
    public void onClick(View view) {
        ClickGuardKt.onClick(this, view);
    }
}
