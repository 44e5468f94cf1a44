package unnamed;

/**
 * Feature ids.
 */
public class FeatureIds {
    /**
     * Device audit feature.
     */
    public static final ActivationType deviceAudit = new ActivationType("DEVICE_AUDIT");
}
