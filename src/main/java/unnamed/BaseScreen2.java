package unnamed;

import android.app.Activity;

/**
 * Old-GUI page shown as a detached dialog (DialogActivity hosts it through ActivityUtils): once the
 * host has created the content view it calls {@link #onHostAction()}, where the page wires its
 * content and sets its title ({@link #setBadgeCount(int)}) and navigation buttons
 * ({@link #setTargets(RangeRule, RangeRule)}).
 */
public abstract class BaseScreen2 extends PermissionHostFragment {

    /**
     * The content's clicks go to this page.
     */
    @Override
    public void onHostAction() {
        getHostState().setActionListener(getActionListener());
    }

    /**
     * Shows the given string resource as the page's title: on the hosting activity, or on the
     * screen the page is attached to.
     */
    public void setBadgeCount(int titleRes) {
        if (host instanceof Activity) {
            ((Activity) host).setTitle(titleRes);
        } else if (getScreen() != null) {
            getScreen().setTitle(ResourceHelper.getString(titleRes));
        }
    }

    /**
     * Closes the dialog page: the content's back handling, whose dismiss ends the hosting DialogActivity (what
     * navigateBack does while no screen is attached).
     */
    public void dismissDialog() {
        finishHostActivity();
    }

    /**
     * Lays the content out as a screen does for its pages on entering (WizardPage.onEnter): the page margins
     * (ToolbarMode.HIDDEN). A page shown by DialogActivity has no screen that would do it.
     */
    public void setupLayout() {
        getHostState().applyHorizontalPadding(ToolbarMode.HIDDEN);
    }

    /**
     * Shows the two navigation buttons of the page (either may be null).
     */
    public void setTargets(RangeRule first, RangeRule second) {
        replaceScreen(first, second);
    }
}
