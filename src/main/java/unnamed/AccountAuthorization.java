/*
 * Bundles an account name and value pair with an origin string and a role; the getters read the
 * pair directly, and a blank name or value is only logged, never rejected.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * AccountAuthorization represents the account to which a device is authorized, together with
 * the origin and role of the authorization.
 */
public class AccountAuthorization {
    public enum Role {
        AUTHORIZE_ONLY,
        ACCOUNT_OWNER,
        ACCOUNT_OWNER_ANTITHEFT,
        SECURITY_ADMIN,
        BUSINESS_ACCOUNT
    }

    /**
     * The fields are public and mutable, so the getters reflect any later reassignment.
     */
    public KeyValuePair account;
    public String origin;
    public Role role;

    public AccountAuthorization(@NonNull KeyValuePair account,
                                @NonNull Role role) {
        // Uses the literal "NONE" as the origin, so accounts built without an origin still hold a
        // non-null origin string.
        this(account, "NONE", role);
    }

    public AccountAuthorization(@NonNull KeyValuePair account,
                                @NonNull String origin,
                                @NonNull Role role) {
        if (StringUtils2.isBlank(account.getName()))
            Logger3.error(AccountAuthorization.class, "${1366}");
        if (StringUtils2.isBlank(account.getValue()))
            Logger3.error(AccountAuthorization.class, "${1367}");
        this.account = account;
        this.origin = origin;
        this.role = role;
    }

    public String getOrigin() {
        return origin;
    }

    /**
     * The id is the pair's value, while getAccountName returns the pair's name.
     */
    public String getAccountId() {
        return account.getValue();
    }

    public Role getRole() {
        return role;
    }

    public String getAccountName() {
        return account.getName();
    }
}
