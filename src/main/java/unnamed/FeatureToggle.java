package unnamed;

/**
 * Product configuration switches of single features (loaded with the module switches of
 * BaseSettings). Each is on unless the configuration turns it off.
 */
public final class FeatureToggle {
    private FeatureToggle() {
    }

    /** The call filter may use the system call screening role. */
    public static final ConfigSetting<Boolean> CALL_SCREENING = new ConfigSetting<>(Boolean.class, Boolean.TRUE);
}
