package unnamed;

/**
 * Holder of the Kind that PreferenceKeys2's RECEIVER_STATE_SETTING and RECEIVER_STATE_SETTING_2
 * events carry. Nothing in the project posts or handles those two events, so no kind of
 * receiver state is known; Kind has no constants until a job names one.
 */
public final class ModelInfo {
    private ModelInfo() {
    }

    public enum Kind {
    }
}
