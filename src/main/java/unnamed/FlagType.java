package unnamed;

/**
 * A received SMS: the sender's address and the text.
 */
public class FlagType {
    public final String sender;
    public final String body;

    public FlagType(String sender, String body) {
        this.sender = sender;
        this.body = body;
    }

    public String getSender() {
        return sender;
    }

    public String getBody() {
        return body;
    }
}
