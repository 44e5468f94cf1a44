package unnamed;

/**
 * Constants carry no fields; callers tell modes apart only by identity.
 */
public enum BootMode {
	/**
	 * Default Boot Mode
	 */
	DEFAULT,

	/**
	 * Boot in Recovery mode.
	 */
	RECOVERY,

	/**
	 * Boot in Direct-Boot mode.
	 */
	DIRECT_BOOT,
}
