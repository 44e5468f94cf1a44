package unnamed;

/**
 * Outcome of checking the fragments of a transaction against the current authorization: whether
 * an authorization page has to be passed before they are shown.
 */
public final class AuthResult {

    private final boolean authorizationRequired;
    private final AccessLevel accessLevel;

    public AuthResult(boolean authorizationRequired) {
        this(authorizationRequired, null);
    }

    public AuthResult(boolean authorizationRequired, AccessLevel accessLevel) {
        this.authorizationRequired = authorizationRequired;
        this.accessLevel = accessLevel;
    }

    /**
     * The access level the first locked page needs (null when none is locked).
     */
    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    public boolean isAuthorizationRequired() {
        return authorizationRequired;
    }
}
