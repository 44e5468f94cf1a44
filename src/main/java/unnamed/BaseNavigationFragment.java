/*
 * Hosts a nested page container whose navigator comes from the subclass's createNavigator when the
 * fragment attaches. Back presses, finishFlow and refresh are routed through that navigator's
 * current fragment, so the child page gets the first chance to react. The navigator is returned
 * both as the activation state and as the navigator host, so the same object is consulted for the
 * top page and for popping the back stack.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.quanorix.ems2.tele2.R;

public abstract class BaseNavigationFragment extends BaseDialogFragment2 implements ActivationStateProvider {
    /**
     * Assigned in onAttach, so it is null before attach; getActivationState, onViewCreated and the
     * back and refresh paths all read it afterwards.
     */
    public BaseFragmentController navigator;

    @Override
    public int getLayoutRes() {
        return LayoutIds.page_container;
    }

    @NonNull
    @Override
    public Navigator getActivationState() {
        return navigator;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stores the navigator as a tag on the page view under tag_page_container.
        view.setTag(R.id.tag_page_container, navigator);
    }

    /**
     * The top page handles back first, but only if it is a BackPressHandler. Otherwise the top
     * entry is popped, and false means nothing could be popped.
     */
    @Override
    public boolean onBackPressed() {
        boolean success = false;

        // The top page is asked first, but only when it is a BackPressHandler; otherwise
        // handleBack is not called at all.
        final Fragment topFragment = navigator.getPageState().getCurrentFragment();
        if (topFragment != null && topFragment instanceof BackPressHandler) {
            success = navigator.handleBack();
        }

        if (!success) {
            // Falls back to popping the navigator's own fragment back stack; with zero entries
            // nothing is popped and false is returned so the caller can handle back.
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

        // Created on attach rather than in onCreate, so the navigator exists before onViewCreated
        // stores it as a view tag.
        navigator = createNavigator();
    }

    public abstract BaseFragmentController createNavigator();

    @NonNull
    public Navigator getNavigatorHost() {
        return navigator;
    }

    @IdRes
    public int getContainerId() {
        return ResourceIds15.container;
    }

    @Override
    public void finishFlow() {
        super.finishFlow();

        // Forwards finishFlow to the current child page only when it is a BaseDialogFragment2 and
        // its lifecycle is at least STARTED; a stopped or missing page is skipped.
        Fragment selectedFragment = getNavigatorHost().getPageState().getCurrentFragment();
        if (selectedFragment != null && selectedFragment instanceof BaseDialogFragment2
                && selectedFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((ResultFragment) selectedFragment).finishFlow();
        }
    }

    @Override
    public void refresh() {
        super.refresh();

        // Same guard as finishFlow: refresh reaches the current child page only if it is a started
        // BaseDialogFragment2.
        Fragment selectedFragment = getNavigatorHost().getPageState().getCurrentFragment();
        if (selectedFragment != null && selectedFragment instanceof BaseDialogFragment2
                && selectedFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((ResultFragment) selectedFragment).refresh();
        }
    }
}
