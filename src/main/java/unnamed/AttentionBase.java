package unnamed;

/**
 * An item that reports how much attention it needs.
 */
public abstract class AttentionBase {

    public abstract AttentionStatus getAttentionStatus();
}
