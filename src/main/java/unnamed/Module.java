package unnamed;

/**
 * A device-specific behaviour of a camera (a quirk), looked up by its class in a
 * {@link ModuleCollection}.
 */
public interface Module {
}
