/*
 * Builds the parts of a security password reset support request. generateRequestId returns a hex
 * case id. buildSupportRequest fills a ConnectionAccount whose fields carry fixed case texts, the
 * license user name and the stored account email. buildSupportEmailBody turns such an account,
 * plus device, package, SIM and remote configuration data, into a nested form through
 * MailFormBuilder and returns its text. The form reads the account's fields under other names, so
 * the two builders must agree on which field holds which text.
 */
package unnamed;

import android.util.Pair;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class SupportRequestHelper {

    public static String generateRequestId() {
        // The seconds-resolution timestamp plus a random number from 0 to 9998 forms the hashed
        // text, so two calls in the same second differ only through the random part.
        SimpleDateFormat sdf = new SimpleDateFormat("MM dd, yyyy HH:mm:ss a");
        String date = sdf.format(new Date());
        Random rand = new Random();
        String hcode = date + "." + rand.nextInt(9999);
        String caseId = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(hcode.getBytes());
            byte[] digest = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xff turns a signed byte into a value from 0 to 255 before hex
                // conversion: byte -16 becomes 240, then f0.
                StringBuffer hexN = new StringBuffer(Integer.toHexString(digest[i] & 0xff));
                // Pads single-digit values, so byte 5 gives 05 and the 16-byte MD5 digest always
                // yields 32 hex characters.
                while (hexN.length() < 2) {
                    hexN.insert(0, "0");
                }
                hexString.append(hexN);
            }
            caseId = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger3.logException(SupportRequestHelper.class, "${1350}", e);
        }

        return caseId;
    }

    public static ConnectionAccount buildSupportRequest() {
        ConnectionAccount connAccount = new ConnectionAccount();

        String username = SettingsAccess2.getValue(AppSettings2.licenseUsername);
        // A missing license user name becomes an empty account name.
        username = (username == null) ? "" : username;

        connAccount.setAccountName(username);

        // Device name and id are fixed texts; buildSupportEmailBody sends them as FIRSTNAME and
        // LASTNAME.
        connAccount.setDeviceName("not allowed");
        connAccount.setDeviceId("not allowed");

        // These fields hold case texts: in the form, the access token becomes CASEISSUE, the
        // activation code CASETYPE, the session key SUBJECT and the refresh token DESCRIPTION.
        connAccount.setAccessToken("SPforgotten");
        connAccount.setActivationCode("Security password");
        // The subject starts with fixed text, so it is never blank, and buildSupportEmailBody uses
        // it rather than the access token.
        connAccount.setSessionKey(
                "Security password reset request, code:" +
                        NativeCommands.fetchString(
                                ServiceLocator2.getModule(DeviceInfo2.class).getDeviceId()));
        connAccount.setRefreshToken("EMS Android");
        connAccount.setEmail(ServiceLocator2.getModule(GoogleAccountManager.class).getStoredAccountName());
        return connAccount;
    }

    /**
     * DeviceInfo2, AppPackageHelper and AndroidVersion must be registered with ServiceLocator2,
     * since they are used without null checks, while SimInfoProvider and RemoteConfig entries are
     * skipped when absent.
     */
    public static String buildSupportEmailBody(ConnectionAccount connAccount, LicenseType2 type) {
        MailFormBuilder mfb = new MailFormBuilder();

        DeviceInfo2 ps = ServiceLocator2.getModule(DeviceInfo2.class);
        AppPackageHelper pr = ServiceLocator2.getModule(AppPackageHelper.class);
        AndroidVersion sv = ServiceLocator2.getModule(AndroidVersion.class);
        SimInfoProvider pu = ServiceLocator2.getModule(SimInfoProvider.class);
        RemoteConfig lm = RemoteConfig.getInstance();

        mfb.startElement("ESET");
        mfb.startElement("SUPPORT");
        mfb.addString("FIRSTNAME", connAccount.getDeviceName());
        mfb.addString("LASTNAME", connAccount.getDeviceId());
        mfb.addString("MAIL", connAccount.getEmail());
        mfb.addString("COUNTRY", SettingsAccess2.getValue(AppSettings2.userCountry));
        mfb.addString("CASETYPE", connAccount.getActivationCode());
        mfb.addString("CASEISSUE", connAccount.getAccessToken());
        // Falls back to the access token as the subject when the session key is blank.
        mfb.addString(
                "SUBJECT",
                StringUtils2.isBlank(connAccount.getSessionKey())
                        ? connAccount.getAccessToken()
                        : connAccount.getSessionKey());
        mfb.addString("DESCRIPTION", connAccount.getRefreshToken());
        mfb.addNumber("CONFIG_INFO", 0L);
        mfb.addNumber("PROCESS_INFO", 0L);
        mfb.addNumber("REGISTRY_INFO", 0L);
        mfb.addNumber("SYSTEM_INFO", 1L);
        mfb.addTime("TIME_VALUE", sv.getCurrentTime());
        mfb.addString("USERNAME", connAccount.getAccountName());
        mfb.addPassword("PASSWORD", "");
        mfb.addString("EVCODE", CipherUtil.sha1Base64(ps.getDeviceId()));
        if (!StringUtils2.isBlank(connAccount.getLanguage())) {
            mfb.addString("PARENTAL_ID", connAccount.getLanguage());
        }

        mfb.endElement();
        mfb.startElementWithAttribute("SECTION", "ID", "33000101");
        mfb.startElement("INFORMATION");

        // Each GROUP element takes its NAME and TEXT attributes from this list, in insertion
        // order.
        List<Pair<String, String>> groupParams = new LinkedList<>();
        Pair<String, String> groupName = Pair.create("NAME", "SYSTEMINFO");
        groupParams.add(groupName);
        Pair<String, String> groupText = Pair.create("TEXT", "Information on operating system");
        groupParams.add(groupText);

        mfb.startElementWithAttributes("GROUP", groupParams);
        String osName = "Android " + ps.getOsVersion();
        mfb.addInfo("OSNAME", osName, "Operating system: " + osName);
        mfb.addInfo("OSVERSION", ps.getOsVersion(), "Operating system version: Android: " + ps.getOsVersion());
        mfb.addInfo("DEVICENAME", ps.getModel(), "Device name: " + ps.getModel());
        // Without SimInfoProvider, the operator country entry is left out.
        if (pu != null) {
            mfb.addInfo("IMSICOUNTRY", pu.getSimCountryIso(), "Operator country: " + pu.getSimCountryIso());
        }
        mfb.addInfo("FWVERSION", android.os.Build.DISPLAY, "Firmware version: " + android.os.Build.DISPLAY);
        mfb.endElement();

        // Clearing before reuse limits the APP group to its own two attributes instead of four.
        groupParams.clear();
        groupName = Pair.create("NAME", "APP");
        groupParams.add(groupName);
        groupText = Pair.create("TEXT", "Information about installed product");
        groupParams.add(groupText);

        mfb.startElementWithAttributes("GROUP", groupParams);
        mfb.addInfo("PRODUCTVERSION", AppInfo.getPackageOverride(), "Product version: " + AppInfo.getPackageOverride());
        // Without a RemoteConfig instance, the three product code entries are left out.
        if (lm != null) {
            mfb.addInfo("PRODUCTCODE", String.valueOf(RemoteConfig.getInstance().getPremiumPrice(type)), "Product code: " + RemoteConfig.getInstance().getPremiumPrice(type));
            mfb.addInfo("PRODUCTCUSTOMCODE", String.valueOf(RemoteConfig.getInstance().getPremiumAltPrice(type)), "Product custom code: " + RemoteConfig.getInstance().getPremiumAltPrice(type));
            String ct = RemoteConfig.getInstance().defaultLabel;
            mfb.addInfo("PRODUCTCUSTOMIZATIONTYPE", ct, "Product customization type: " + ct);
        }
        String pn = pr.getPackageLabel(pr.getOwnPackageName()) + " for Android";
        mfb.addInfo("PRODUCTNAME", pn, "Product name: " + pn);
        mfb.addInfo("PRODUCTLANGUAGE", ps.getLocaleTag(), "Product language: " + ps.getLocaleTag());
        mfb.addInfo("DBVERSION", connAccount.getRegion(), "Virus base version: " + connAccount.getRegion());
        // BEO is 1 with a valid signature and 2 otherwise.
        int scb = SignatureChecker.hasValidSignature() ? 1 : 2;
        mfb.addInfo("BEO", String.valueOf(scb), "BEO: " + scb);

        mfb.endAll();

        return mfb.toString();
    }
}
