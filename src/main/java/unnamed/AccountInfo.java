/*
 * A plain mutable holder for one account's session token, identity and contact details, plus its
 * account role. No method validates or converts values, and every string starts as null until a
 * setter fills it.
 */
package unnamed;

public class AccountInfo {

    public String email;

    public String phone;

    public String token;

    public String userId;

    public String username;

    /**
     * Defaults to ACCOUNT_OWNER, so a new instance carries the owner role until setAccountOwner
     * replaces it.
     */
    public AccountAuthorization.Role accountOwner = AccountAuthorization.Role.ACCOUNT_OWNER;

    public AccountInfo() {
    }

    public String getToken() {
        return this.token;
    }

    public AccountAuthorization.Role getAccountOwner() {
        return this.accountOwner;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getEmail() {
        return this.email;
    }

    public String getUsername() {
        return this.username;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountOwner(AccountAuthorization.Role role) {
        this.accountOwner = role;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
