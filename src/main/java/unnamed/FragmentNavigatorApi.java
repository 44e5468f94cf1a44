package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Fragment navigation over one fragment manager and one page container: each transaction method
 * starts a new {@link FragmentTransactionWrapper2} that the caller commits, the others act on the
 * manager's back stack directly.
 */
public interface FragmentNavigatorApi {

    /** Replaces the factory that creates the transaction wrappers. */
    void setViewLocator(ViewLocator factory);

    FragmentTransactionWrapper2 getTransaction();

    FragmentTransactionWrapper2 replaceWithTag(@IdRes int containerId, Fragment fragment, String tag);

    FragmentTransactionWrapper2 replaceInContainer(Fragment fragment);

    FragmentTransactionWrapper2 replaceInContainerWithTag(Fragment fragment, String tag);

    FragmentTransactionWrapper2 addFragmentWithTag(@IdRes int containerId, Fragment fragment, String tag);

    FragmentTransactionWrapper2 addWithTag(Fragment fragment, String tag);

    FragmentTransactionWrapper2 addToContainer(Fragment fragment);

    /** Adds the page on the back stack entry that {@link #returnToMainPage()} goes back to. */
    FragmentTransactionWrapper2 addToBackStackAsMainPage(Fragment fragment);

    FragmentTransactionWrapper2 showFragment(Fragment fragment);

    FragmentTransactionWrapper2 setPrimaryFragment(Fragment fragment);

    FragmentTransactionWrapper2 setTransitionStyle(int transit);

    FragmentTransactionWrapper2 setCustomAnimations(int enter, int exit, int popEnter, int popExit);

    FragmentTransactionWrapper2 setCustomAnimationsPair(int enter, int exit);

    @Nullable
    Fragment findFragmentByTag(String tag);

    /** The page shown in the container. */
    @Nullable
    Fragment getCurrentFragment();

    void popBackStack();

    void navigateBackTo(String tag, int flags);

    void returnToMainPage();

    int getContainerId();

    FragmentManager getFragmentManager();
}
