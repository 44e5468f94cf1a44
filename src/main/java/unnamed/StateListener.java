package unnamed;

/**
 * Callback for state changes plus a final completion signal.
 */
public interface StateListener extends ModelType.Listener {
    void onStateChanged(GoogleSignInCallback state);

    void onFinished();
}
