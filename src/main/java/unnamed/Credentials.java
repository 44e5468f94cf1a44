package unnamed;

/**
 * Account credentials: user name and password, and whether they may be stored as they are
 * (CredentialsSettings stores the password of valid credentials only).
 */
public class Credentials {
    public final String username;
    public final String password;
    public final boolean valid;

    public Credentials(String username, String password, boolean valid) {
        this.username = username;
        this.password = password;
        this.valid = valid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isValid() {
        return valid && !StringUtils2.isBlank(username) && !StringUtils2.isBlank(password);
    }
}
