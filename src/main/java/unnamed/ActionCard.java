package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

/**
 * Header presenter of an old-GUI page, bound to the page's root view: title, back button,
 * progress, tint and visibility. Clicks on its views and the back key go to the attached
 * {@link Listener} (the page controller). The title, back button and progress are the views
 * {@code android.R.id.title}, {@code android.R.id.home} and {@code android.R.id.progress} of the
 * root view; a layout without them shows the page without that part.
 */
public class ActionCard extends AbstractClickFragment implements ReleasableComponent {

    /**
     * Receives the card's clicks.
     */
    public interface Listener {
        void onItemClicked(int id);

        void onCloseRequested();
    }

    /**
     * How the card presents its page.
     */
    public enum Mode {
        STANDARD
    }

    public Listener cardListener;
    public ActionCardView cardView;
    public TextView titleView;
    public View backView;
    public View progressView;
    public Mode cardMode = Mode.STANDARD;
    public ThreatSeverity threatSeverity = ThreatSeverity.UNDEFINED;
    public int tint = Color.TRANSPARENT;
    public boolean backEnabled;
    public boolean loading;
    public boolean shown = true;
    public boolean expandable;

    public ActionCard(View root) {
        detachView(root);
    }

    @Override
    public void detachView(View view) {
        super.detachView(view);
        titleView = null;
        backView = null;
        progressView = null;
        if (view != null) {
            View title = view.findViewById(android.R.id.title);
            titleView = title instanceof TextView ? (TextView) title : null;
            backView = view.findViewById(android.R.id.home);
            if (backView != null) {
                backView.setOnClickListener(this);
            }
            progressView = view.findViewById(android.R.id.progress);
        }
        getCardView().bind(view);
        apply();
    }

    /**
     * Makes the page controller the receiver of the card's clicks.
     */
    public void attachView(Listener listener) {
        cardListener = listener;
    }

    @Override
    public void onViewClicked(View view) {
        if (cardListener != null) {
            cardListener.onItemClicked(view.getId());
        } else {
            super.onViewClicked(view);
        }
    }

    /**
     * The back key on the page: a card with its back button enabled asks its page to close.
     */
    public boolean onBackPressed() {
        if (backEnabled && cardListener != null) {
            cardListener.onCloseRequested();
            return true;
        }
        return false;
    }

    /**
     * The card's own view component, to which the page's screen handles access requests.
     */
    public AbstractClickFragment getHostState() {
        return this;
    }

    public ActionCardView getCardView() {
        if (cardView == null) {
            cardView = restoreSelection();
        }
        return cardView;
    }

    /**
     * Creates the card view; subclasses show their own.
     */
    public ActionCardView restoreSelection() {
        return new ActionCardView();
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTitleRes(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
        }
    }

    /**
     * Background colour of the card.
     */
    public void setTint(int color) {
        tint = color;
        apply();
    }

    /**
     * Colour of the card's content (its title).
     */
    public void setContentTint(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setBackEnabled(boolean enabled) {
        backEnabled = enabled;
        apply();
    }

    public void setShown(boolean shown) {
        this.shown = shown;
        apply();
    }

    public void setVisible(boolean visible) {
        if (getRootView() != null) {
            getRootView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        apply();
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setMode(Mode mode) {
        cardMode = mode;
    }

    /**
     * Colours the card by the page's threat state; UNDEFINED and the calm states keep the tint.
     */
    public void setThreatSeverity(ThreatSeverity severity) {
        threatSeverity = severity;
        apply();
    }

    /**
     * An expandable card lays out its own bottom edge, so the keyboard helper keeps no margin.
     */
    public boolean overridesBottomMargin() {
        return expandable;
    }

    public int getBottomMargin() {
        return 0;
    }

    /**
     * Releases the card once, when its page is detached.
     */
    public void release2() {
        cleanUpOnce();
    }

    @Override
    public void release() {
        super.release();
        cardListener = null;
        if (backView != null) {
            backView.setOnClickListener(null);
        }
        titleView = null;
        backView = null;
        progressView = null;
    }

    public void apply() {
        if (titleView != null) {
            titleView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (backView != null) {
            backView.setVisibility(shown && backEnabled ? View.VISIBLE : View.GONE);
        }
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        View root = getRootView();
        if (root != null) {
            int color = tint;
            if (threatSeverity == ThreatSeverity.SECURITY_RISK) {
                color = 0xFFD32F2F;
            } else if (threatSeverity == ThreatSeverity.ATTENTION_REQUIRED) {
                color = 0xFFF57C00;
            }
            if (color != Color.TRANSPARENT) {
                root.setBackgroundColor(color);
            } else {
                root.setBackground(null);
            }
        }
    }
}
