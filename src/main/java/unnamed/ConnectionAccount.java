/*
 * Mutable holder for one account's identity, device, token and session data, with plain accessors
 * and no validation or synchronization.
 */
package unnamed;

public class ConnectionAccount
{
    /**
     * All fields are public, so the getters and setters are not the only access path. language and
     * region have getters but can be set only through the fields.
     */
    public String email;
    public String language;
    public String region;
    public String deviceName;
    public String deviceId;
    public String activationCode;
    public String refreshToken;
    public String accessToken;
    public String sessionKey;
    /**
     * The three flags start as false until a setter or a direct field write changes them.
     */
    public boolean loggedIn;
    public boolean verified;
    public boolean premium;
    public String accountName;

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getActivationCode()
    {
        return activationCode;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }

    public String getEmail()
    {
        return email;
    }

    public String getDeviceName()
    {
        return deviceName;
    }

    public String getDeviceId()
    {
        return deviceId;
    }

    public String getLanguage()
    {
        return language;
    }

    public String getSessionKey()
    {
        return sessionKey;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public String getRegion()
    {
        return region;
    }

    public boolean isVerified()
    {
        return verified;
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    public boolean isExportAccount()
    {
        // Compares the email with one fixed address, ignoring case. A null email gives false,
        // because equalsIgnoreCase returns false for null.
        return "export@vendor.example".equalsIgnoreCase(this.email);
    }

    public boolean isPremium()
    {
        return premium;
    }

    public void setVerified(boolean verified)
    {
        this.verified = verified;
    }

    public void setAccessToken(String accessToken)
    {
        this.accessToken = accessToken;
    }

    public void setActivationCode(String activationCode)
    {
        this.activationCode = activationCode;
    }

    public void setRefreshToken(String refreshToken)
    {
        this.refreshToken = refreshToken;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setLoggedIn(boolean loggedIn)
    {
        this.loggedIn = loggedIn;
    }

    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public void setPremium(boolean premium)
    {
        this.premium = premium;
    }

    public void setSessionKey(String sessionKey)
    {
        this.sessionKey = sessionKey;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }
}
