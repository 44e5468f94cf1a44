/*
 * Keeps one short-lived token in settings with its creation time; getToken hands it out only while
 * it is at most 15 minutes old and clears both values once it has expired.
 */
package unnamed;

public class SessionToken {
    public static void clear() {
        SettingsAccess2.putValue(UpgradeSettings.tokenKey, null);
        SettingsAccess2.putValue(UpgradeSettings.tokenTimeKey, 0L);
    }

    public static String generateToken() {
        // Five random letters upper-cased; issuing a token overwrites any earlier one and restarts
        // its clock.
        String token = RandomStringUtil.randomLetters(5).toUpperCase();
        SettingsAccess2.putValue(UpgradeSettings.tokenKey, token);
        SettingsAccess2.putValue(UpgradeSettings.tokenTimeKey, currentTime());
        return token;
    }

    public static long currentTime() {
        return ServiceLocator2.getModule(AndroidVersion.class).getCurrentTime();
    }

    public static String getToken() {
        String token = SettingsAccess2.getValue(UpgradeSettings.tokenKey);
        if (token != null && isTokenExpired()) {
            clear();
            token = null;
        }
        return token;
    }

    public static boolean isTokenExpired() {
        long timeOnToken =  SettingsAccess2.getValue(UpgradeSettings.tokenTimeKey);
        long currentTime = currentTime();
        // 15 * 60 * 1000 = 900000 ms; e.g. a token saved at 1000000 expires once the clock passes
        // 1900000. After clear the time is 0, so any later reading above 900000 counts as expired.
        return (timeOnToken < currentTime - 15 * 60 * 1000);
    }

    public static boolean isTokenValid(String otherToken) {
        // Case is ignored; an expired or absent token makes every input fail.
        return otherToken != null && otherToken.equalsIgnoreCase(getToken());
    }
}
