package unnamed;

/**
 * A page that needs an access level: the app asks for the PIN (or another authorization) before
 * it is shown, unless the level is already unlocked in this session. ServiceDefaultsKt holds the
 * defaults the pages return.
 */
public interface AuthorizedPage {

    /**
     * @return the authorization view model (a PinViewModel) that checks and signals this page's access
     */
    Class<? extends PinViewModel> getTargetClass();

    /**
     * @return the access level the page needs
     */
    AccessLevel getAccessLevel();

    /**
     * @return how the page asks for its level: every time, or once a session
     */
    ModeSource getSessionType();
}
