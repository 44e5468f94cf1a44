package unnamed;

/**
 * The value of settings, commands and results that carry no data: INSTANCE stands for "done" or
 * "changed" without a payload, FAILED for an operation that ended without its result.
 */
public enum ConfigValue {
    INSTANCE,
    FAILED
}
