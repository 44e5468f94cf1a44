package com.quanorix.authorization.gui.pages;

import androidx.fragment.app.Fragment;

import java.util.List;

import unnamed.AccessLevel;
import unnamed.AuthResult;
import unnamed.AuthorizedPage;
import unnamed.DialogFragmentBase;
import unnamed.ModeSource;
import unnamed.PinViewModel;
import unnamed.ResultFragment;

/**
 * Keeps an open page within the access level unlocked in this session: when the access mode
 * changes (its authorization view model signals a refresh) and the page's level is no longer
 * unlocked, the page is closed. The static check tells whether the pages of a transaction need an
 * authorization first.
 */
public final class PageAuthorizationHandler {

    public final AuthorizedPage page;
    public PinViewModel authHandler;

    public PageAuthorizationHandler(Class<? extends PinViewModel> targetClass, AuthorizedPage page) {
        this.page = page;
        if (page instanceof ResultFragment && page instanceof Fragment) {
            authHandler = ((ResultFragment) page).getViewModel(targetClass);
            // Observed for the page's lifetime: the observer goes with the page.
            authHandler.getRefreshSignal().observe((Fragment) page, signal -> onAccessModeChanged());
        }
    }

    /**
     * Closes the page once the level it needs is no longer unlocked.
     */
    public void onAccessModeChanged() {
        if (page.getAccessLevel() != AccessLevel.EVERYONE && authHandler.submitRequest(page.getAccessLevel(), ModeSource.SESSION)) {
            if (page instanceof DialogFragmentBase) {
                ((DialogFragmentBase) page).navigateBack();
            } else {
                Fragment fragment = (Fragment) page;
                if (fragment.isAdded() && !fragment.getParentFragmentManager().isStateSaved()) {
                    fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
                }
            }
        }
    }

    /**
     * Whether any page among the fragments needs an authorization before it is shown.
     */
    public static AuthResult checkAuthorization(List<Fragment> fragments, PinViewModel authHandler) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof AuthorizedPage) {
                AuthorizedPage page = (AuthorizedPage) fragment;
                if (authHandler.submitRequest(page.getAccessLevel(), page.getSessionType())) {
                    return new AuthResult(true, page.getAccessLevel());
                }
            }
        }
        return new AuthResult(false);
    }
}
