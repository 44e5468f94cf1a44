/*
 * Exception for a throttled fetch; the one-argument constructor passes a default message to the
 * two-argument one.
 */
package unnamed;

/**
 * Thrown when a fetch was throttled.
 */
public class FetchThrottledException extends LegacyWrapper {
	public FetchThrottledException(long currentTimeMillis) {
		this("Fetch was throttled.", currentTimeMillis);
	}

	public FetchThrottledException(String message, long currentTimeMillis) {
		super(message);
	}
}
