package unnamed;

/**
 * State of one protection tier of a feature, as reported to the server in the license info's
 * feature list (type and state attributes).
 */
public class FeatureState {

    /**
     * Protection tier of the feature.
     */
    public enum FeatureTier {
        AT_BASIC,
        AT_FULL;

        /**
         * @return the value sent to the server
         */
        public String getValue() {
            return name();
        }
    }

    /**
     * Whether the tier currently protects the device.
     */
    public enum FeatureStatus {
        STATE_ACTIVE,
        STATE_INACTIVE;

        /**
         * @return the value sent to the server
         */
        public String getValue() {
            return name();
        }
    }

    public final FeatureTier type;
    public final FeatureStatus state;

    public FeatureState(FeatureTier type, FeatureStatus state) {
        this.type = type;
        this.state = state;
    }

    public FeatureTier getType() {
        return type;
    }

    public FeatureStatus getState() {
        return state;
    }
}
