package unnamed;

/**
 * Delivery class of a batch of log events (AlertSettings.Builder.setSource).
 */
public interface AlertSource {
}
