package unnamed;

import androidx.fragment.app.Fragment;

/**
 * What every {@link FragmentHost} does the same way.
 */
public final class FragmentHostDefaults {
    private FragmentHostDefaults() {
    }

    /**
     * Once the host's page has granted access, the page transaction that its navigator held back
     * for authorization is committed (the navigator asks its guard again, which now lets it pass).
     */
    public static void invalidate(FragmentHost host) {
        Fragment fragment = host.getFragment();
        if (fragment instanceof BaseDialogFragment2) {
            Navigator navigator = ((BaseDialogFragment2) fragment).getNavigator();
            if (navigator instanceof TransactionGuard) {
                ((TransactionGuard) navigator).commitPending();
            }
        }
    }
}
