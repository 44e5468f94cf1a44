package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * No-op transaction API. Every builder call ignores its arguments and returns the same shared
 * wrapper, and nothing is ever added, shown, removed or committed.
 */
public class StubFragmentTransaction implements FragmentNavigatorApi {

    public FragmentTransactionWrapper transaction;

    /**
     * Starts at 0 and nothing in this class changes it.
     */
    public int entryCount = 0;

    public FragmentManager fragmentManager;

    @Override
    public void addBackStackListener(ViewLocator viewLocator) {
    }

    @Override
    public void commitNow() {
    }

    public StubFragmentTransaction(@IdRes int i) {
        NoOpFragmentManager noOpFragmentManager = new NoOpFragmentManager();
        this.fragmentManager = noOpFragmentManager;
        // The wrapper and getBackStack() share one NoOpFragmentManager, built around the given
        // container id.
        this.transaction = new FragmentTransactionWrapper(noOpFragmentManager, i);
    }

    @Override
    public void popBackStack() {
    }

    @Override
    public void popBackStackTo(String str, int i) {
    }

    @Override
    public FragmentTransactionWrapper2 add(int i, Fragment fragment, String str) {
        // Returns the same wrapper on every call, so chained calls all act on one object.
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 attach(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 detach(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 disallowAddToBackStack() {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 hide(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 remove(int i) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 replace(int i, Fragment fragment, String str) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 setCustomAnimations(int i, int i2, int i3, int i4) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 setTransitionStyle(int i, int i2) {
        return this.transaction;
    }

    @Override
    public FragmentTransactionWrapper2 show(Fragment fragment) {
        return this.transaction;
    }

    @Override
    @Nullable
    public Fragment getPrimaryNavigationFragment() {
        // There is never a primary fragment, so callers must handle null.
        return null;
    }

    @Override
    public FragmentManager getBackStack() {
        return this.fragmentManager;
    }

    @Override
    public FragmentTransactionWrapper2 detachFragment(Fragment fragment) {
        return this.transaction;
    }

    @Override
    public int getEntryCount() {
        return this.entryCount;
    }

    @Override
    public FragmentTransactionWrapper2 addWithTag(Fragment fragment, String str) {
        return this.transaction;
    }

    @Override
    public Fragment findFragment(String str) {
        // Lookups always miss, whatever the tag.
        return null;
    }

    @Override
    public FragmentTransactionWrapper2 replaceWithTag(Fragment fragment, String str) {
        return this.transaction;
    }
}
