package unnamed;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Navigator of the main activity's page container. Every page it opens is checked against the
 * current authorization first: a page whose access level is locked waits behind an authorization
 * dialog for that level, and is shown once the dialog grants it.
 */
public class MainPageManager extends AuthGateHost {

    public MainPageManager(FragmentManager fragmentManager, @IdRes int containerId) {
        super(fragmentManager, containerId);
    }

    /**
     * The authorization handler that decides which access levels are unlocked.
     */
    public void setProtectionHandler(ProtectionHandler protectionHandler) {
        setAuthHandler(protectionHandler);
    }

    /**
     * The dialog that asks for the access level the held pages need.
     */
    @Override
    public Fragment createAuthFragment(AuthResult authResult) {
        return AccessRightDialogFragment.newInstance(authResult.getAccessLevel());
    }
}
