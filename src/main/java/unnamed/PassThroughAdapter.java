package unnamed;

/**
 * Holds no state, so any instance behaves the same as any other.
 */
public final class PassThroughAdapter implements Adapter {

    /**
     * The given context is not used.
     */
    public PassThroughAdapter(AdapterContext consumer) {
    }
}
