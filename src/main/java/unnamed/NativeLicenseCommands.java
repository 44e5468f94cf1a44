/*
 * Wraps native commands 130 and 131. 130 runs with defaults and returns a boolean. queryLicense
 * writes three strings under keys 1 to 3 and runs 131. It reads keys 4 to 8 from the callback only
 * when the result is 0. Otherwise the info keeps type -1, devices -1, empty names and error, and
 * zero expiration.
 */
package unnamed;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class NativeLicenseCommands
{
    public static boolean isFeatureEnabled()
    {
        int commandId = 130;
        return NativeCommandHandler.runWithDefaults(commandId);
    }

    public static NativeLicenseInfo queryLicense(String settingNodePath, String licBase64, String regData)
    {
        ParcelWriter contentProvider = new ParcelWriter();
        contentProvider.addString(CommandId.COMMAND_1, settingNodePath);
        contentProvider.addString(CommandId.COMMAND_2, licBase64);
        contentProvider.addString(CommandId.COMMAND_3, regData);
        NativeCommandCallback callback = new NativeCommandCallback();
        int commandId = 131;
        int result = NativeCommandHandler.runCommand(commandId, contentProvider, callback);
        int licenseType = -1;
        int maxDevices = -1;
        String userName = "";
        String userSurname = "";
        String licenseKey = "";
        String licenseError = "";
        long expiration = 0;
        if(result == 0)
        {
            // The value is scaled by 1000 to milliseconds, and a missing value stays 0.
            expiration = callback.getLong(CommandId.COMMAND_5, 0L) * 1000L;
            String userNameSurname = callback.getString(CommandId.COMMAND_4);
            // A blank value, or one without a colon, leaves both names empty; with the -1 limit,
            // "Ann:" gives "Ann" and an empty surname.
            if(StringUtils2.isBlank(userNameSurname) == false && userNameSurname.contains(":"))
            {
                // keep trailing empty parts so a missing surname does not fail
                String[] userInfo = userNameSurname.split(":", -1);
                userName = userInfo[0];
                // With extra colons only the second part is kept, so "a:b:c" gives the surname
                // "b".
                userSurname = userInfo[1].replace(":", "");
            }
            // A missing device count becomes 0, but a missing licence type stays -1.
            maxDevices = callback.getInt(CommandId.COMMAND_7, 0);
            licenseError = callback.getString(CommandId.COMMAND_6);
            licenseType = callback.getInt(CommandId.COMMAND_8, -1);
        }

        return new NativeLicenseInfo(licenseType, expiration, userName, userSurname, maxDevices, licenseError);
    }

    public interface CommandId
    {
        int COMMAND_1 = 1;
        int COMMAND_2 = 2;
        int COMMAND_3 = 3;
        int COMMAND_4 = 4;
        int COMMAND_5 = 5;
        int COMMAND_6 = 6;
        int COMMAND_7 = 7;
        int COMMAND_8 = 8;
    }
}
