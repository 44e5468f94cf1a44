/*
 * Declares one boolean setting, which is off by default.
 */
package unnamed;

public class FeatureSettings4 extends PreferenceKeys2 {
    public static final ItemSource3<Boolean> featureEnabled;

    public interface FeatureSettingsKeys extends PreferenceKeys2.EventNames {
        public static final String FEATURE_ENABLED_KEY = "${488}";
    }

    static {
        Boolean bool = Boolean.FALSE;
        // The key literal matches FEATURE_ENABLED_KEY, and the entry is built once, when the class
        // is first initialized.
        featureEnabled = RequestFactory.newLegacyRequestWithDefault("${488}", Boolean.class, bool);
    }
}
