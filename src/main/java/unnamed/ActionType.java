package unnamed;

/**
 * Result of checking an unlock code of the locked device.
 */
public enum ActionType {
    VALID,
    FAILED_INVALID,
    FAILED_EXPIRED,
    FAILED_WRONG_DEVICE
}
