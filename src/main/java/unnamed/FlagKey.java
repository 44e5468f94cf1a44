package unnamed;

/**
 * Product configuration switches of the anti-theft module (loaded with the module switches of
 * BaseSettings).
 */
public final class FlagKey {
    private FlagKey() {
    }

    /** The product sends and reads no SMS (SIM guard asks for no message permissions); off unless set. */
    public static final ConfigSetting<Boolean> SMS_DISABLED = new ConfigSetting<>(Boolean.class, Boolean.FALSE);
}
