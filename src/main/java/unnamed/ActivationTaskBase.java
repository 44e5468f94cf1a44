package unnamed;

/**
 * Base of the handlers of one activation way (trial, license key, purchase, refresh...): the way
 * they handle (getComponent, which tasks queued for that way are routed by) and whether the way
 * can be used now.
 */
public abstract class ActivationTaskBase extends AbstractFeatureHandler {

    /**
     * Whether this activation way can be used now; by default it always can.
     */
    public boolean isEnabled() {
        return true;
    }
}
