package unnamed;

/**
 * A configuration received from the portal: its target, the sequence id (timestamp) of this
 * version, and its content.
 */
public class ConfigResult {
    public final ConfigTarget target;
    public final long timestamp;
    public final ContentNode content;

    public ConfigResult(ConfigTarget target, long timestamp, ContentNode content) {
        this.target = target;
        this.timestamp = timestamp;
        this.content = content;
    }

    public ConfigTarget getTarget() {
        return target;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ContentNode getContent() {
        return content;
    }
}
