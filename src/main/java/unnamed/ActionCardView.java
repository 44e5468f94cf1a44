package unnamed;

import android.view.View;

/**
 * The header card of an old-GUI page ({@link ActionCard#getCardView()}): shows or hides the card's
 * icon (the view {@code android.R.id.icon} of the page's root view, when the layout has one).
 */
public class ActionCardView {
    public View iconView;
    public boolean iconVisible = true;

    /**
     * Binds the card to the page's root view and applies the current state to it.
     */
    public void bind(View root) {
        iconView = root != null ? root.findViewById(android.R.id.icon) : null;
        setIconVisible(iconVisible);
    }

    public void setIconVisible(boolean visible) {
        iconVisible = visible;
        if (iconView != null) {
            iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
