package unnamed;

/**
 * Details of the client that sends a batch of log events (AlertSettings.Builder.setDetails).
 */
public interface AlertDetails {
}
