package unnamed;

/**
 * Feature ids.
 */
public class FeatureIds {
    /**
     * Device audit feature.
     */
    public static final ValueHolder2 deviceAudit = new ValueHolder2("DEVICE_AUDIT");
}
