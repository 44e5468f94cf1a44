/*
 * Checks each fragment transaction for authorization before it is committed, and holds it back
 * until authorization is done. The constructor installs a factory, so transactions created through
 * pageState are GuardedFragmentTransaction objects that call shouldCommit on this host. When
 * authorization is required, shouldCommit stores the transaction in pendingFragment, shows the
 * page from createAuthFragment under the AUTH_PAGE_TAG tag, and returns false. commitPending later
 * commits that stored transaction once. The check uses whatever setAuthHandler last stored, which
 * is null until it is called.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quanorix.authorization.gui.pages.PageAuthorizationHandler;

public abstract class AuthGateHost extends BaseFragmentController implements TransactionGuard {
    public PinViewModel authHandler;
    public GuardedFragmentTransaction pendingFragment;

    public AuthGateHost(FragmentManager fragmentManager, int containerId) {
        super(fragmentManager, containerId);

        // From here on, each transaction pageState builds for a manager and container is guarded
        // by this host.
        pageState.setViewLocator(this::createChildFragment);
    }

    private FragmentTransactionWrapper2 createChildFragment(FragmentManager fm, int containerId) {
        return new GuardedFragmentTransaction(fm, containerId, this);
    }

    @Override
    public void commitPending() {
        // With nothing pending this is a no-op, and clearing the field after the commit makes a
        // repeated call a no-op too.
        if (pendingFragment != null) {
            // After the manager has saved its state, a plain commit throws IllegalStateException,
            // so the commit that allows state loss is used instead.
            if (pageState.getFragmentManager().isStateSaved()) {
                pendingFragment.commitAllowingStateLoss();
            } else {
                pendingFragment.commit();
            }

            pendingFragment = null;
        }
    }

    @Override
    public boolean shouldCommit(GuardedFragmentTransaction fragmentTransaction) {
        AuthResult authResult = PageAuthorizationHandler.checkAuthorization(fragmentTransaction.getFragments(), authHandler);
        // This runs before the result is acted on, so the back stack entry is added whether the
        // transaction is committed now or held back.
        ensureEntryPoint(fragmentTransaction);

        // The transaction is kept for commitPending(), and false is returned on every path of this branch, so
        // it does not proceed yet.
        if (authResult.isAuthorizationRequired()) {
            pendingFragment = fragmentTransaction;
            Fragment authFragment = createAuthFragment(authResult);
            if (authFragment == null) {
                // The transaction stays in pendingFragment even though no authorization page is
                // shown.
                Logger3.error(getClass(), "${806}");
            } else if (!(authFragment instanceof FragmentHost)) {
                Logger3.error(getClass(), "${807}${808}");
            } else {
                // Any earlier authorization page is removed first, so at most one fragment carries
                // the tag.
                removeAuthFragment();
                pageState.addWithTag(authFragment, "AUTH_PAGE_TAG").commit();
            }
            return false;
        } else {
            // A leftover authorization page is removed once the pages being opened no longer need
            // it.
            removeAuthFragment();
            return true;
        }
    }

    /**
     * Subclasses supply the authorization page; a null result or a fragment that is not a
     * FragmentHost is only logged and never shown.
     */
    public abstract Fragment createAuthFragment(AuthResult authResult);

    // Adds an entry point to the back stack when a protected page is opened and no authorization page is present yet.
    public final void ensureEntryPoint(GuardedFragmentTransaction fragmentTransaction) {
        boolean mightRequireAuthorization = false;
        for (Fragment f : fragmentTransaction.getFragments()) {
            if (f instanceof AuthorizedPage && ((AuthorizedPage) f).getAccessLevel() != AccessLevel.EVERYONE) {
                mightRequireAuthorization = true;
                break;
            }
        }

        if (!mightRequireAuthorization) {
            return;
        }

        // Only AuthorizationPageActivity fragments already in the manager whose level is not
        // EVERYONE count as an existing authorization page.
        boolean hasRequiredAuthenticationActivity = false;
        for (Fragment f : pageState.getFragmentManager().getFragments()) {
            if (f instanceof AuthorizationPageActivity && ((AuthorizationPageActivity) f).getAccessLevel() != AccessLevel.EVERYONE) {
                hasRequiredAuthenticationActivity = true;
                break;
            }
        }

        if (!hasRequiredAuthenticationActivity) {
            // The named entry is added only for the first protected page opened while no such page
            // is in the manager.
            fragmentTransaction.addNamedToBackStack("AUTHORIZATION_ENTRY_POINT");
        }
    }

    public final void removeAuthFragment() {
        Fragment authFragment = pageState.findFragmentByTag("AUTH_PAGE_TAG");
        if (authFragment != null) {
            // The removal runs in its own transaction and is committed at once.
            pageState.getTransaction().remove(authFragment).commit();
        }
    }

    public void setAuthHandler(@NonNull PinViewModel authHandler) {
        this.authHandler = authHandler;
    }
}
