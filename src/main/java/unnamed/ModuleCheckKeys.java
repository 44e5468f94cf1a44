package unnamed;

/**
 * Product configuration switches of the permission modules.
 */
public final class ModuleCheckKeys {

    /** The product may ask for notification access (the call filter's notification listener). */
    public static final ConfigSetting<Boolean> NOTIFICATION_ACCESS = new ConfigSetting<>(Boolean.class, Boolean.TRUE);

    private ModuleCheckKeys() {
    }
}
