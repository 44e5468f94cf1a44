package unnamed;

/**
 * Outcome of checking the fragments of a transaction against the current authorization: whether
 * an authorization page has to be passed before they are shown.
 */
public final class AuthResult {

    private final boolean authorizationRequired;

    public AuthResult(boolean authorizationRequired) {
        this.authorizationRequired = authorizationRequired;
    }

    public boolean isAuthorizationRequired() {
        return authorizationRequired;
    }
}
