package unnamed;

import java.util.regex.Matcher;

/**
 * Reads a remote command out of a received SMS.
 */
public class DeviceMatcher {

    /**
     * The first command whose pattern matches the whole text, with the sender and the argument
     * (the PIN, trimmed) of the message; null when the text is no command.
     */
    public static SmsCommand findDeviceMatch(FlagType sms) {
        if (sms == null || sms.getBody() == null) {
            return null;
        }
        for (RemoteCommand command : RemoteCommand.values()) {
            Matcher matcher = command.getPattern().matcher(sms.getBody());
            if (matcher.matches()) {
                String pin = matcher.groupCount() >= 3 ? matcher.group(3) : null;
                if (pin != null) {
                    pin = pin.trim();
                }
                return new SmsCommand(command, sms.getSender(), pin);
            }
        }
        return null;
    }
}
