/*
 * Static helpers that pack arguments into a ParcelWriter by numeric field id, run a numbered
 * command through NativeCommandHandler and read the reply from a NativeCommandCallback. A return
 * of 0 from runCommand is treated as success. Otherwise each command-running helper returns null,
 * false or an empty string. The Base64 helpers wrap nativeTransform with UTF-16 text conversion in
 * both directions.
 */
package unnamed;

import android.util.Base64;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;

/**
 * Utilities for communication with the native env.
 */
public class NativeCommands {
    /**
     * Named ids for parcel fields; each constant equals its number.
     */
    public interface FieldIds {
         int FIELD_1 = 1;
         int FIELD_2 = 2;
         int FIELD_3 = 3;
         int FIELD_4 = 4;
         int FIELD_5 = 5;
         int FIELD_6 = 6;
         int FIELD_7 = 7;
         int FIELD_8 = 8;
         int FIELD_9 = 9;
         int FIELD_10 = 10;
    }

    public static boolean resetPassword(String deviceId, String unlockKey) {
        // The pattern yyMMddHH gives eight digits, two each for year, month, day and 24-hour hour,
        // in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHH");
        String date = dateFormat.format(Clock.now());
        return sendResetPassword(deviceId, unlockKey, date);
    }

    public static String fetchString(String deviceId) {
        String data = null;
        ParcelWriter cmd = new ParcelWriter();
        // The local protocol version travels in FIELD_3; sendResetPassword compares the reply's
        // FIELD_3 with the same value.
        cmd.addInt(FieldIds.FIELD_3, getProtocolVersion());
        cmd.addString(FieldIds.FIELD_2, deviceId);
        NativeCommandCallback commandCallback = new NativeCommandCallback();
        if (NativeCommandHandler.runCommand(101, cmd, commandCallback) == 0) {
            data = commandCallback.getString(FieldIds.FIELD_4);
        }
        return data;
    }

    public static boolean sendResetPassword(String deviceId, String unlockKey, String date) {
        boolean successful = false;
        LegacyEventBus.emit(ApplicationLogCategory.class, "Reset password attempt, deviceId=", deviceId);
        // Keys longer than 33 bytes in the default charset are rejected before any command runs,
        // and no result is logged for them.
        if (unlockKey.getBytes().length > 33) {
            return successful;
        }

        ParcelWriter parcelWriter = new ParcelWriter();
        // The raw ids 4, 2 and 6 match FIELD_4, FIELD_2 and FIELD_6.
        parcelWriter.addString(4, unlockKey);
        parcelWriter.addString(2, deviceId);
        parcelWriter.addString(6, date);
        NativeCommandCallback commandCallback = new NativeCommandCallback();

        if (NativeCommandHandler.runCommand(102, parcelWriter, commandCallback) == 0) {
            // A missing status reads as -11 and a missing version as 0, which never equals 1 or 2,
            // so an incomplete reply counts as failure.
            int status = commandCallback.getInt(FieldIds.FIELD_5, -11);
            int protocolVersion = commandCallback.getInt(FieldIds.FIELD_3, 0);
            successful = (status == 0 && protocolVersion == getProtocolVersion());
        }
        LegacyEventBus.emit(ApplicationLogCategory.class, "Reset password attempt result: ", Boolean.valueOf(successful));
        return successful;
    }

    public static int getProtocolVersion() {
        return RemoteConfig.getInstance().protocolV2Enabled ? 2 : 1;
    }

    public static String decodeBase64Utf16(byte[] license) throws IllegalArgumentException {
        // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException, and a null
        // transform result decodes to an empty string.
        return decodeUtf16Bytes(nativeTransform(Base64.decode(license, 2)));
    }

    public static String decodeUtf16Bytes(byte[] data) {
        String decoded = "";
        if (data != null) {
            try {
                // The bytes -1, -2 are FF FE, the little-endian byte order mark, which Java's
                // UTF-16 decoder honours.
                if (data.length >= 2 && data[0] == -1 && data[1] == -2) {
                    decoded = new String(data, Charset.forName("UTF-16"));
                } else if (data.length < 2 || data[0] != -2 || data[1] != -1) {
                    // Data with no byte order mark gets FF FE prepended so that it decodes as
                    // little-endian: {0x41, 0x00} becomes FF FE 41 00, which decodes to "A".
                    byte[] updatedInfo = new byte[(data.length + 2)];
                    updatedInfo[0] = -1;
                    updatedInfo[1] = -2;
                    System.arraycopy(data, 0, updatedInfo, 2, data.length);
                    decoded = new String(updatedInfo, Charset.forName("UTF-16"));
                } else {
                    // Data starting with FE FF already carries a big-endian mark and is decoded as
                    // it is.
                    decoded = new String(data, Charset.forName("UTF-16"));
                }
            } catch (Exception e) {
                Logger3.logException(LicenseParser.class, "${1676}", e);
            }
        }
        return decoded;
    }

    public static String encodeBase64Utf16(String key) {
        String encodedKey = "";
        if (key != null) {
            try {
                // Java's UTF-16 encoder writes big-endian with a leading FE FF mark, so the native
                // side receives that layout.
                byte[] result = nativeTransform(key.getBytes("UTF-16"));
                if (result != null) {
                    // Flag 2 is NO_WRAP, so the result has no line breaks. A null key or a null
                    // transform result leaves the empty string.
                    encodedKey = Base64.encodeToString(result, 0, result.length, 2);
                }
            } catch (UnsupportedEncodingException e) {
                Logger3.logThrowable(NativeCommands.class, e);
            }
        }
        return encodedKey;
    }

    public static byte[] nativeTransform(byte[] activation_code) throws IllegalArgumentException {
        ParcelWriter cmd = new ParcelWriter();
        cmd.addByteArray(1, activation_code);
        NativeCommandCallback commandCallback = new NativeCommandCallback();
        if (NativeCommandHandler.runCommand(100, cmd, commandCallback) == 0) {
            return commandCallback.getBytes(1);
        }
        return null;
    }

    public static boolean nativeExport(byte[] token, int type, ByteArrayOutputStream outputStream) {
        boolean res = false;
        ParcelWriter cmd = new ParcelWriter();
        cmd.addByteArray(FieldIds.FIELD_7, token);
        cmd.addInt(FieldIds.FIELD_8, type);
        NativeCommandCallback commandCallback = new NativeCommandCallback();
        if (NativeCommandHandler.runCommand(104, cmd, commandCallback) == 0) {
            // FIELD_9 defaults to 0 when absent, so a reply without a status counts as success.
            res = commandCallback.getInt(FieldIds.FIELD_9, 0) == 0;
            if (res) {
                try {
                    // An IOException here is swallowed, so the method can return true without
                    // having written any data.
                    outputStream.write(commandCallback.getBytes(FieldIds.FIELD_10));
                } catch (IOException e) {
                }
            }
        }
        return res;
    }
}
