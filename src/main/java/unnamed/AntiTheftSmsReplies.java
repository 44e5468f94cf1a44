/*
 * Builds the text of SMS replies to remote anti-theft commands by filling localized string
 * resources through ResourceHelper. Most methods format one resource, with or without arguments.
 * availableCommands joins a header resource with one line per command that commandDescription can
 * describe.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.List;

public class AntiTheftSmsReplies {
    public static String confirm(RemoteCommand command, String time, String location) {
        // Uses the command's display name. The token replies below use its command text instead.
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_confirm, new Object[]{command.getName(), time, location});
    }

    public static String confirmShort(RemoteCommand command) {
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_confirm_short, new Object[]{command.getName()});
    }

    public static String locationFound(double latitude, double longitude, double accuracy) {
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_location_found, new Object[]{
                Double.valueOf(latitude), Double.valueOf(longitude), Double.valueOf(accuracy)
        });
    }

    public static String deviceLost1(String email) {
        // A null email becomes an empty string, so the formatted reply never shows the word null.
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_device_lost_1, new Object[]{StringUtils2.nullToEmpty(email)});
    }

    public static String deviceLost2(String message, String phone) {
        // The format arguments are phone first, then message, which is the reverse of the
        // parameter order. Only the message is null-guarded.
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_device_lost_2, new Object[]{
                phone, StringUtils2.nullToEmpty(message)
        });
    }

    public static String newToken(RemoteCommand command, String token) {
        // Fills the token reply with the command's text, so the recipient sees the literal command
        // to send back.
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_new_token, new Object[]{command.getCommandText(), token});
    }

    public static String wrongToken(RemoteCommand command, String name) {
        return ResourceHelper.getFormattedString(R.string.antitheft_sms_reply_wrong_token, new Object[]{command.getCommandText(), name});
    }

    public static String wipeFinished() {
        return ResourceHelper.getString2(R.string.antitheft_sms_reply_wipe_finished);
    }

    public static String wipeStarted() {
        return ResourceHelper.getString2(R.string.antitheft_sms_reply_wipe_started);
    }

    public static String findUnavailable() {
        return ResourceHelper.getString2(R.string.antitheft_sms_reply_find_unavailable);
    }

    /**
     * The result starts with the header resource, followed by one newline-prefixed line per
     * describable command. An empty list, or commands with no description, yields just the header.
     */
    public static String availableCommands(List<RemoteCommand> commands) {
        StringBuilder builder = new StringBuilder(ResourceHelper.getString2(R.string.antitheft_sms_reply_available_commands));
        for (RemoteCommand command : commands) {
            builder.append(commandDescription(command));
        }
        return builder.toString();
    }

    public static String commandDescription(RemoteCommand command) {
        // Zero is the sentinel for no short description. Any command other than LOCK, SIREN, FIND
        // or WIPE keeps it and contributes an empty string.
        int descriptionId = 0;
        switch (command) {
            case LOCK:
                descriptionId = R.string.antitheft_sms_commands_lock_description_short;
                break;
            case SIREN:
                descriptionId = R.string.antitheft_sms_commands_siren_description_short;
                break;
            case FIND:
                descriptionId = R.string.antitheft_sms_commands_find_description_short;
                break;
            case WIPE:
                descriptionId = R.string.antitheft_sms_commands_wipe_description_short;
                break;
        }

        // For LOCK this yields a newline, the command text run through common_quoted_format, a
        // space, and the LOCK short description.
        return (descriptionId != 0)
                ? "\n" + ResourceHelper.getFormattedString(R.string.common_quoted_format, command.getCommandText()) + " " + ResourceHelper.getString2(descriptionId)
                : "";
    }
}
