package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

/**
 * Hosts a nested page stack. The navigator is built in onAttach, so it is null before attach.
 */
public abstract class BaseNavigationFragment extends BaseDialogFragment2 implements ActivationStateProvider {
    public BaseFragmentController navigator;

    @Override
    public int getLayoutRes() {
        return NavigationLayouts.navigationPage;
    }

    @NonNull
    @Override
    public Navigator getActivationState() {
        return navigator;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores the navigator as a tag on the page view under navigatorTag.
        view.setTag(NavigationIds.navigatorTag, navigator);
    }

    /**
     * The top page handles back first, but only if it is a BackHandlingPage. Otherwise the top
     * entry is popped, and false means nothing could be popped.
     */
    @Override
    public boolean onBackPressed3() {
        boolean success = false;

        final Fragment topFragment = navigator.getPageState().getCurrentFragment();
        if (topFragment != null && topFragment instanceof BackHandlingPage) {
            success = navigator.handleBack();
        }

        if (!success) {
            if (getNavigatorHost().getPageState().getFragmentManager().getBackStackEntryCount() > 0) {
                getNavigatorHost().getPageState().popBackStack();
                success = true;
            }
        }
        return success;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        navigator = createNavigator();
    }

    public abstract BaseFragmentController createNavigator();

    @NonNull
    public Navigator getNavigatorHost() {
        return navigator;
    }

    @IdRes
    public int getContainerId() {
        return NavigationIds.container;
    }

    @Override
    public void finishFlow() {
        super.finishFlow();

        Fragment selectedFragment = getNavigatorHost().getPageState().getCurrentFragment();
        // Forwards only to a top page that is at least STARTED.
        if (selectedFragment != null && selectedFragment instanceof BaseDialogFragment2
                && selectedFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((ResultFragment) selectedFragment).finishFlow();
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        Fragment selectedFragment = getNavigatorHost().getPageState().getCurrentFragment();
        // Same rule as finishFlow: only a started top page is refreshed.
        if (selectedFragment != null && selectedFragment instanceof BaseDialogFragment2
                && selectedFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((ResultFragment) selectedFragment).refresh();
        }
    }
}
