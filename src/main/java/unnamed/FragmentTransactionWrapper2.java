package unnamed;

import androidx.fragment.app.FragmentManager;
import android.annotation.SuppressLint;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

/**
 * Wraps a fragment transaction. Null fragments are ignored and the container given to the
 * constructor is used by the methods that take no container id.
 */
public class FragmentTransactionWrapper2 extends FragmentTransaction {

    /**
     * Kept so commit() can check isStateSaved() before choosing how to commit.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction transaction;
    public int containerId;

    /**
     * The transaction is opened here but never committed here; the caller must finish it with
     * commit(), commitAllowingStateLoss() or commitNow().
     */
    @SuppressLint("CommitTransaction")
    public FragmentTransactionWrapper2(@NonNull FragmentManager fragmentManager, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.transaction = fragmentManager.beginTransaction();
        this.containerId = containerId;
    }

    /**
     * @return wrapped fragment transaction
     * @see #addToContainer(Fragment)
     * @see #addFragmentWithTag(int, Fragment, String)
     */
    public FragmentTransactionWrapper2 addToContainerWithTag(Fragment fragment, @Nullable String tag) {
        // A null fragment leaves the transaction unchanged and still returns this wrapper, so a
        // chain of calls does not break.
        if (fragment != null) {
            addFragmentWithTag(containerId, fragment, tag);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     * @see #addNamedToBackStack(String)
     */
    public FragmentTransactionWrapper2 addUnnamedToBackStack() {
        // A null name gives an unnamed back stack entry; it can still be popped, but not by name.
        transaction.addToBackStack(null);
        return this;
    }

    /**
     * @return wrapped fragment transaction
     * @see #addUnnamedToBackStack()
     */
    public FragmentTransactionWrapper2 addNamedToBackStack(@Nullable String name) {
        transaction.addToBackStack(name);
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 attachFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.attach(fragment);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 detachFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.detach(fragment);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 hideFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 showFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.show(fragment);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 removeFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.remove(fragment);
        }
        return this;
    }

    /**
     * Replaces the content of the given container with `fragment`.
     *
     * @param containerId container to use
     * @param fragment    Fragment to make visible in the container
     */
    public FragmentTransactionWrapper2 replaceFragment(@IdRes int containerId, Fragment fragment) {
        if (fragment != null) {
            transaction.replace(containerId, fragment);
        }
        return this;
    }

    /**
     * Replaces the content of the given container with `fragment`, identified by `tag`.
     *
     * @param containerId container to be used
     * @param fragment    Fragment to make visible in the container
     * @param tag         if set to something else than null, specifies tag in the transaction
     */
    public FragmentTransactionWrapper2 replaceFragmentWithTag(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
        if (fragment != null) {
            transaction.replace(containerId, fragment, tag);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     * @see #replaceFragment(int, Fragment)
     */
    public FragmentTransactionWrapper2 replaceInContainer(Fragment fragment) {
        // replaceFragment checks for null again, so either check alone is enough to skip a null
        // fragment.
        if (fragment != null) {
            replaceFragment(containerId, fragment);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     * @see #replaceFragmentWithTag(int, Fragment, String)
     */
    public FragmentTransactionWrapper2 replaceInContainerWithTag(Fragment fragment, @Nullable String tag) {
        if (fragment != null) {
            replaceFragmentWithTag(containerId, fragment, tag);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 setCustomAnimationsPair(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 setCustomAnimationsFull(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 setOptimizationEnabled(boolean optimizationEnabled) {
        // The parameter name says optimization, but the flag goes to setReorderingAllowed. True
        // lets the manager reorder and merge operations across transactions.
        transaction.setReorderingAllowed(optimizationEnabled);
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 setTransitionStyle(int transition) {
        transaction.setTransition(transition);
        return this;
    }

    /**
     * @return wrapped fragment transaction
     */
    public FragmentTransactionWrapper2 setPrimaryFragment(Fragment fragment) {
        if (fragment != null) {
            transaction.setPrimaryNavigationFragment(fragment);
        }
        return this;
    }

    /**
     * These overrides return this wrapper rather than the inner transaction. Calls chained through
     * the base type therefore keep skipping null fragments.
     */
    @Override
    public FragmentTransaction add(@IdRes int proposedContainerId, Fragment fragment) {
        return addFragment(proposedContainerId, fragment);
    }

    @Override
    public FragmentTransaction add(@IdRes int proposedContainerId, Fragment fragment, @Nullable String tag) {
        return addFragmentWithTag(proposedContainerId, fragment, tag);
    }

    /**
     * With no container id, the fragment goes into the container given to the constructor rather
     * than being added without a view.
     */
    @Override
    public FragmentTransaction add(Fragment fragment, @Nullable String tag) {
        return addToContainerWithTag(fragment, tag);
    }

    @Override
    public FragmentTransaction addToBackStack(@Nullable String name) {
        return addNamedToBackStack(name);
    }

    @Override
    public FragmentTransaction attach(Fragment fragment) {
        return attachFragment(fragment);
    }

    // a saved fragment manager state would make a plain commit throw
    @Override
    public int commit() {
        // Once state is saved, the commit silently falls back to allowing state loss, so this
        // change can be lost if the state is restored later.
        if (fragmentManager.isStateSaved()) {
            return commitAllowingStateLoss();
        }
        return transaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return transaction.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        // Unlike commit(), this does not check isStateSaved().
        transaction.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public FragmentTransaction detach(Fragment fragment) {
        return detachFragment(fragment);
    }

    @Override
    public FragmentTransaction hide(Fragment fragment) {
        return hideFragment(fragment);
    }

    @Override
    public FragmentTransaction remove(Fragment fragment) {
        return removeFragment(fragment);
    }

    @Override
    public FragmentTransaction show(Fragment fragment) {
        return showFragment(fragment);
    }

    @Override
    public FragmentTransaction replace(@IdRes int containerId, Fragment fragment) {
        return replaceFragment(containerId, fragment);
    }

    @Override
    public FragmentTransaction replace(@IdRes int containerId, Fragment fragment, @Nullable String tag) {
        return replaceFragmentWithTag(containerId, fragment, tag);
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return setCustomAnimationsPair(enter, exit);
    }

    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimationsFull(enter, exit, popEnter, popExit);
    }

    /**
     * Forwards to the reordering flag; see setOptimizationEnabled.
     */
    @Override
    public FragmentTransaction setReorderingAllowed(boolean optimizationEnabled) {
        return setOptimizationEnabled(optimizationEnabled);
    }

    @Override
    public FragmentTransaction setTransition(int transition) {
        return setTransitionStyle(transition);
    }

    @Override
    public FragmentTransaction setPrimaryNavigationFragment(Fragment fragment) {
        return setPrimaryFragment(fragment);
    }

    /**
     * Adds `Fragment` without any tag into `proposedContainerId` view.
     *
     * @param proposedContainerId container to use
     * @param fragment            Fragment to add into the `proposedContainerId`
     */
    public FragmentTransactionWrapper2 addFragment(@IdRes int proposedContainerId, Fragment fragment) {
        // Null fragments are skipped, as in every other add and replace method here.
        if (fragment != null) {
            transaction.add(proposedContainerId, fragment);
        }
        return this;
    }

    /**
     * Adds `Fragment` and optional tag into `proposedContainerId` view.
     *
     * @param proposedContainerId container to use
     * @param fragment            Fragment to add into the `proposedContainerId`
     * @param tag                 if set to something else than null, specifies tag for the fragment in the transaction
     */
    public FragmentTransactionWrapper2 addFragmentWithTag(@IdRes int proposedContainerId, Fragment fragment, @Nullable String tag) {
        if (fragment != null) {
            transaction.add(proposedContainerId, fragment, tag);
        }
        return this;
    }

    /**
     * @return wrapped fragment transaction
     * @see #addToContainerWithTag(Fragment, String)
     * @see #addFragment(int, Fragment)
     */
    public FragmentTransactionWrapper2 addToContainer(Fragment fragment) {
        if (fragment != null) {
            addFragment(containerId, fragment);
        }
        return this;
    }

}
