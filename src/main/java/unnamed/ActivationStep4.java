package unnamed;

/**
 * Steps performed during activation process.
 */
public enum ActivationStep4 {
    /**
     * ordinal() follows this declaration order, so reordering changes any ordinal-based logic.
     */
    IDLE,
    CANCELLED,
    ASSOCIATION,
    VERIFYING,
    ACTIVATION,
    GET_LICENSE,
}
