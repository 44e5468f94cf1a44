/*
 * Holds one ExecutorProvider3, created at class load and returned by every getInstance call.
 */
package unnamed;

public final class SharedRsHolder {

	public static final ExecutorProvider3 instance = new ExecutorProvider3();

	public static ExecutorProvider3 getInstance() {
		return instance;
	}

}
