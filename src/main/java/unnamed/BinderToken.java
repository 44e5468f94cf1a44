package unnamed;

/**
 * Marks a value that stands for a remote binder, so it can serve as a key for that binder.
 */
public interface BinderToken {
}
