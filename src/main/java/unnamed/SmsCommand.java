package unnamed;

/**
 * A remote command received by SMS: which command, who sent it and the PIN typed after it (null
 * when the message has none).
 */
public class SmsCommand {
    public final RemoteCommand command;
    public final String sender;
    public final String pin;

    public SmsCommand(RemoteCommand command, String sender, String pin) {
        this.command = command;
        this.sender = sender;
        this.pin = pin;
    }

    public RemoteCommand getCommand() {
        return command;
    }

    public String getSender() {
        return sender;
    }

    public String getPin() {
        return pin;
    }
}
