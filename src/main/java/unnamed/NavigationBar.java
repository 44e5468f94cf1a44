/*
 * Bottom navigation bar with two optional buttons, each bound to a RangeRule. detachView captures
 * the root view and the buttons and must run before show, setNextEnabled or setPreviousEnabled,
 * which use them without null checks. A click passes the button's rule through checkAccess; once
 * that completes, the rule's minimum value goes to the registered listener. busy and wide together
 * choose the background, and shown tracks visibility.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

public class NavigationBar extends AbstractClickFragment implements ViewActionListener {
    /**
     * Cleared by release. navigate checks it for null when the access check completes, so a
     * release in between drops the action.
     */
    public AbstractClickFragment.ActionListener listener4;
    public View rootView2;
    public Button firstButton;
    public Button secondButton;
    public boolean paddingEnabled = false;
    public int extraPadding = DimenIds.defaultExtraPadding;
    public boolean shown = false;
    public boolean busy = false;
    public boolean wide = false;
    public RangeRule firstItem;
    public RangeRule secondItem;

    public static AbstractClickFragment.ActionListener getListener(NavigationBar fragment) { return fragment.listener4; }

    @Override
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == ResourceIds15.firstButtonId) {
            navigate(firstItem);
        } else if (viewId == ResourceIds15.secondButtonId) {
            this.navigate(secondItem);
        }

        // The superclass handler runs after navigation has been started for the matching button.
        super.onViewClicked(view);
    }

    public void setNextEnabled(boolean enabled) {
        secondButton.setEnabled(enabled);
        // A disabled next button is also dimmed to 40% opacity; the previous button is only
        // disabled.
        secondButton.setAlpha(enabled ? 1.0F : 0.4F);
    }

    @Override
    public void release() {
        listener4 = null;
        super.release();
    }

    public boolean isShowing() { return rootView2 != null && shown; }

    public final void navigate(final RangeRule item) {

        if (item != null) {
            // Nothing is reported until checkAccess calls back, and a null rule does nothing at
            // all.
            checkAccess(item.getConfig(), new ExecutionListener.CompletionCallback() {
                @Override
                public void onComplete() {
                    if (getListener(NavigationBar.this) != null) {
                        getListener(NavigationBar.this).onActionSelected(item.getMinValue());
                    }
                }
            });
        }
    }

    public void setPreviousEnabled(boolean enabled) {
        firstButton.setEnabled(enabled);
    }

    public final void setBackgroundState(boolean withBackground) {
        if (withBackground) {
            // The helper keeps the view's padding. wide picks the wide drawable, and 0 is passed
            // when no background is wanted.
            ViewUtils.setBackgroundKeepPadding(rootView2, wide ? KeypadCodes.backgroundWide : KeypadCodes.backgroundNarrow);
        } else {
            ViewUtils.setBackgroundKeepPadding(rootView2, 0);
        }
    }

    public void show(RangeRule first, RangeRule second) {
        rootView2.setVisibility(View.VISIBLE);
        shown = true;
        this.firstItem = first;
        bindButton(firstButton, first);
        this.secondItem = second;
        bindButton(secondButton, second);
        // The bar is made visible first and hidden again when both rules are null, which leaves
        // shown false.
        if (first == null && second == null) {
            hide();
        }
    }

    @Override
    public void detachView(View view) {
        rootView2 = view;
        // Applies horizontal padding including the extra amount, but only when padding is enabled.
        updatePadding(true);

        firstButton = (Button) rootView2.findViewById(ResourceIds15.firstButtonId);
        firstButton.setOnClickListener(this);
        secondButton = ((Button) rootView2.findViewById(ResourceIds15.secondButtonId));
        secondButton.setOnClickListener(this);

        LegacyCompatHelper.applyToView(view);
    }

    public void updatePadding(boolean withPadding) {
        if (paddingEnabled) {
            // Left and right padding become the base size plus, when requested, the extra
            // dimension; top and bottom are kept.
            int horizontalPadding = ResourceHelper.getDimensionPixelSize(DimenIds.baseHorizontalPadding) + (withPadding ? ResourceHelper.getDimensionPixelSize(extraPadding) : 0);
            rootView2.setPadding(horizontalPadding, rootView2.getPaddingTop(), horizontalPadding, rootView2.getPaddingBottom());
        }
    }

    /**
     * Hides the bar, re-enables whichever buttons exist and clears busy, which also drops the busy
     * background.
     */
    public void resetButtons() {
        hide();
        if (firstButton != null) firstButton.setEnabled(true);
        if (secondButton != null) secondButton.setEnabled(true);
        setBusy(false);
    }

    public void hide() {
        if (rootView2 != null) {
            rootView2.setVisibility(View.GONE);
            shown = false;
        }
    }


    public void setExtraPadding(int defaultExtraPadding) {
        extraPadding = defaultExtraPadding;
    }

    public void setLarge(boolean wide) {
        // Only a real change re-applies the background, using the current busy state.
        if (this.wide != wide) {
            this.wide = wide;
            setBackgroundState(busy);
        }
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public void setListener(AbstractClickFragment.ActionListener listener) {
        this.listener4 = listener;
    }

    public void setBusy(boolean busy) {
        if (rootView2 != null) {
            // busy is stored only after the background has changed; without a root view it is
            // forced to false.
            if (this.busy != busy) {
                setBackgroundState(busy);
                this.busy = busy;
            }
        } else {
            this.busy = false;
        }
    }

    public final void bindButton(Button button, RangeRule data) {
        // A null rule hides the button. Otherwise the button shows the rule's step as text and is
        // re-enabled.
        if (data == null) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(data.getStep());
            button.setEnabled(true);
        }
    }
}
