package unnamed;

/**
 * Listeners of received activation codes, registered per code category through
 * FeatureRegistry.registerTypedListener.
 */
public final class CategoryCallbacks {

    private CategoryCallbacks() {
    }

    /**
     * Receives an activation code of the category it was registered for.
     */
    public interface Callback {
        void onEvent(ActivationCode code);
    }
}
