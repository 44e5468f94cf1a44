/*
 * Builds fragment transactions and pops the back stack for one FragmentManager and one container
 * id. Each transaction method asks getTransaction for a FragmentTransactionWrapper2 from the
 * current ViewLocator, calls one builder method on it and returns the wrapper so the caller can
 * keep chaining; setViewLocator swaps that factory for later calls. Pops run only while the
 * manager has not saved its state, and the back-stack name "MAIN_PAGE" links
 * addToBackStackAsMainPage with returnToMainPage.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class FragmentNavigator2 implements FragmentNavigatorApi {
    public FragmentManager fragmentManager;
    public int containerId;

    /**
     * Defaults to the FragmentTransactionWrapper2 constructor taking the manager and the container
     * id.
     */
    public ViewLocator factory = FragmentTransactionWrapper2::new;

    public FragmentNavigator2(FragmentManager fragmentManager, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public FragmentTransactionWrapper2 replaceWithTag(@IdRes int containerId, Fragment fragment, String tag) {
        // Targets the containerId argument rather than the field.
        return getTransaction().replaceFragmentWithTag(containerId, fragment, tag);
    }

    @Override
    public void setViewLocator(ViewLocator factory) {
        this.factory = factory;
    }

    @Override
    public FragmentTransactionWrapper2 setTransitionStyle(int transit) {
        return getTransaction().setTransitionStyle(transit);
    }

    @Override
    public FragmentTransactionWrapper2 setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return getTransaction().setCustomAnimationsFull(enter, exit, popEnter, popExit);
    }

    @Override
    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public FragmentTransactionWrapper2 setPrimaryFragment(Fragment fragment) {
        return getTransaction().setPrimaryFragment(fragment);
    }

    @Override
    public void popBackStack() {
        // After onSaveInstanceState FragmentManager throws IllegalStateException on a pop, so the
        // request is silently dropped instead.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStackImmediate();
        }
    }

    @Override
    public void returnToMainPage() {
        if (!fragmentManager.isStateSaved()) {
            // Flag 0 pops everything above the newest MAIN_PAGE entry and keeps that entry, so the
            // main page is shown again.
            fragmentManager.popBackStack("MAIN_PAGE", 0);
        }
    }

    @Override
    @Nullable
    public Fragment getCurrentFragment() {
        // Null when no fragment is attached to the container.
        return fragmentManager.findFragmentById(containerId);
    }

    @Override
    public FragmentTransactionWrapper2 addWithTag(Fragment fragment, String tag) {
        return getTransaction().addToContainerWithTag(fragment, tag);
    }

    @Override
    public FragmentTransactionWrapper2 showFragment(Fragment fragment) {
        return getTransaction().showFragment(fragment);
    }

    @Override
    public FragmentTransactionWrapper2 addFragmentWithTag(@IdRes int containerId, Fragment fragment, String tag) {
        return getTransaction().addFragmentWithTag(containerId, fragment, tag);
    }

    @Override
    public int getContainerId() {
        return this.containerId;
    }

    @Override
    public FragmentTransactionWrapper2 addToBackStackAsMainPage(Fragment fragment) {
        return this.getTransaction()
                .addToContainer(fragment)
                .addNamedToBackStack("MAIN_PAGE");
    }

    @Override
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @Override
    public void navigateBackTo(String tag, int inclusive) {
        if (!fragmentManager.isStateSaved()) {
            // inclusive is passed as the FragmentManager flags: 0 keeps the entry named tag,
            // POP_BACK_STACK_INCLUSIVE pops it as well.
            fragmentManager.popBackStack(tag, inclusive);
        }
    }

    @Override
    public FragmentTransactionWrapper2 getTransaction() {
        // Each call goes to the locator again; with the default constructor reference every call
        // yields a separate wrapper.
        return factory.findView(fragmentManager, containerId);
    }

    @Override
    public FragmentTransactionWrapper2 replaceInContainer(Fragment fragment) {
        return getTransaction().replaceInContainer(fragment);
    }

    @Override
    public FragmentTransactionWrapper2 replaceInContainerWithTag(Fragment fragment, String tag) {
        return getTransaction().replaceInContainerWithTag(fragment, tag);
    }

    @Override
    public FragmentTransactionWrapper2 setCustomAnimationsPair(int enter, int exit) {
        return getTransaction().setCustomAnimationsPair(enter, exit);
    }

    @Override
    public FragmentTransactionWrapper2 addToContainer(Fragment fragment) {
        return getTransaction().addToContainer(fragment);
    }

}
