package unnamed;

/**
 * An action that a wizard step runs on its settings when the user moves on (ActionHandler).
 */
public interface ActionExecutor<T> {
    void run(ConfigSource2 configSource);
}
