package unnamed;

/**
 * Mutable account holder. Every string field starts as null until its setter is called.
 */
public class AccountInfo {

    public String email;

    public String phone;

    public String token;

    public String userId;

    public String username;

    /**
     * The role defaults to ACCOUNT_OWNER unless setAccountOwner changes it.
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

    public void setToken(String str) {
        this.token = str;
    }

    public void setAccountOwner(AccountAuthorization.Role role) {
        this.accountOwner = role;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    public void setPhone(String str) {
        this.phone = str;
    }
}
