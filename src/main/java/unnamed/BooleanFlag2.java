package unnamed;

/**
 * Class representing a mutable boolean.
 */
public final class BooleanFlag2 {
    /**
     * Public and non-final so holders can flip it in place.
     */
    public boolean enabled;

    public BooleanFlag2(final boolean enabled) {
        this.enabled = enabled;
    }
}
