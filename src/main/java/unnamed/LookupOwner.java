package unnamed;

/**
 * Looks values up by key. A {@link DeferredLookupCallable} runs the lookup later, on the thread that
 * calls it; whatever the lookup throws reaches that caller.
 */
public interface LookupOwner {
    Object lookup(String key) throws Exception;

    static Object lookup(LookupOwner owner, String key) throws Exception {
        return owner.lookup(key);
    }
}
