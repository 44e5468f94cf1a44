/*
 * Implements the fragment navigator interface without navigating anything. Each
 * transaction-building method ignores its arguments and returns the one wrapper built at
 * construction, and the back-stack and main-page calls do nothing. Lookups return null, and
 * getFragmentManager returns the NoOpFragmentManager made in the constructor. Callers can
 * therefore chain navigator calls without a real fragment host.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class StubFragmentTransaction implements FragmentNavigatorApi {

    /**
     * Returned by every transaction-building method and not reassigned in this class.
     */
    public FragmentTransactionWrapper transaction;

    /**
     * Never changed in this class, so getContainerId reports 0 rather than the constructor's id.
     */
    public int entryCount = 0;

    public FragmentManager fragmentManager;

    @Override
    public void setViewLocator(ViewLocator viewLocator) {
    }

    @Override
    public void returnToMainPage() {
    }

    public StubFragmentTransaction(@IdRes int i) {
        NoOpFragmentManager noOpFragmentManager = new NoOpFragmentManager();
        this.fragmentManager = noOpFragmentManager;
        // The wrapper and getFragmentManager() share one NoOpFragmentManager, built around the given
        // container id.
        this.transaction = new FragmentTransactionWrapper(noOpFragmentManager, i);
    }

    @Override
    public void popBackStack() {
    }

    @Override
    public void navigateBackTo(String tag, int flags) {
    }

    @Override
    public FragmentTransactionWrapper2 addFragmentWithTag(int containerId, Fragment fragment, String tag) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 addToContainer(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 replaceInContainer(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 getTransaction() {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 setPrimaryFragment(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 setTransitionStyle(int transit) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 replaceWithTag(int containerId, Fragment fragment, String tag) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 setCustomAnimationsPair(int enter, int exit) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 showFragment(Fragment fragment) {
        return this.transaction;
    }

    @Override
    @Nullable
    public Fragment getCurrentFragment() {
        // Always null, so callers must handle having no current fragment.
        return null;
    }

    @Override
    public FragmentManager getFragmentManager() {
        return this.fragmentManager;
    }

    @Override
    public FragmentTransactionWrapper2 addToBackStackAsMainPage(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public int getContainerId() {
        // Returns entryCount, which stays 0; the constructor's container id reaches only the
        // wrapper.
        return this.entryCount;
    }

    @Override
    public FragmentTransactionWrapper2 addWithTag(Fragment fragment, String tag) {
        return this.transaction;
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        // No fragment is ever found, whatever the tag.
        return null;
    }

    @Override
    public FragmentTransactionWrapper2 replaceInContainerWithTag(Fragment fragment, String tag) {
        return this.transaction;
    }
}
