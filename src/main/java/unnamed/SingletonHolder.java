/*
 * Holds one eagerly created InstanceProvider that every caller shares.
 */
package unnamed;

public final class SingletonHolder {

	public static final InstanceProvider INSTANCE = new InstanceProvider();

	public static InstanceProvider getInstance() {
		return INSTANCE;
	}

}
