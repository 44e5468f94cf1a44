package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of every page. A page is a dialog fragment: it is either added to the page container of
 * its host (then it is on the host's back stack) or shown as a dialog.
 */
public abstract class DialogFragmentBase extends DialogFragment {

    /**
     * @return the arguments, or a new empty Bundle when the page has none
     */
    @NonNull
    public Bundle getArgumentsOrEmpty() {
        Bundle arguments = getArguments();
        return arguments == null ? new Bundle() : arguments;
    }

    /**
     * Stores the given Bundle as this page's arguments, so values written into it are kept.
     */
    public void restoreState(@Nullable Bundle arguments) {
        setArguments(arguments);
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Closes this page: a dialog is dismissed, a page in a container is popped from the back
     * stack of its fragment manager.
     */
    public void onBackPressed2() {
        if (getShowsDialog()) {
            dismiss();
            return;
        }
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getParentFragmentManager();
        if (fragmentManager.getBackStackEntryCount() == 0) {
            navigateBack();
        } else if (!fragmentManager.isStateSaved()) {
            fragmentManager.popBackStack();
        }
    }

    /**
     * Leaves the level this page is shown on, when there is no earlier page to go back to: a
     * dialog is dismissed, a child page closes its parent page, a root page finishes its activity.
     */
    public void navigateBack() {
        if (getShowsDialog()) {
            dismiss();
            return;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof DialogFragmentBase) {
            ((DialogFragmentBase) parent).onBackPressed2();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
