package unnamed;

/**
 * Camera use case types.
 */
public final class CameraUseCase {

    /**
     * Callback a use case config carries under {@link UseCaseEventCallbackOption#EVENT_CALLBACK_KEY}
     * to hear of the use case's events.
     */
    public interface Callback {
    }
}
