package unnamed;

/**
 * Type of an adapter built on an {@link AdapterContext}. The callers call no method on it.
 */
public interface Adapter {
}
