package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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

    /**
     * Credentials as the user typed them (name and plain password): not yet in the stored form.
     */
    public Credentials(KeyValuePair account) {
        this(account.getName(), account.getValue(), false);
    }

    /**
     * The stored form of the credentials: the password as the SHA-256 hex digest the account
     * server is told of (AccountAuthorization origin "SHA256"). Credentials already in that form
     * stay as they are; null when the name or password is blank.
     */
    public static Credentials lookup(Credentials credentials) {
        if (credentials.valid) {
            return credentials;
        }
        if (StringUtils2.isBlank(credentials.username) || StringUtils2.isBlank(credentials.password)) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(credentials.password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return new Credentials(credentials.username, hex.toString(), true);
        } catch (NoSuchAlgorithmException e) {
            Logger3.error(Credentials.class, e);
            return null;
        }
    }

    /**
     * Typed credentials in their stored form (see lookup).
     */
    public static Credentials fromKeyValue(KeyValuePair account) {
        return lookup(new Credentials(account));
    }

    /**
     * The account (name and password) as an authorization takes it.
     */
    public KeyValuePair getAccount() {
        return new KeyValuePair(username, password);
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
