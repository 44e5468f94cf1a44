package unnamed;

/**
 * What an {@link Adapter} is built on. The callers call no method on it.
 */
public interface AdapterContext {
}
