/*
 * Declares shared integer limits as constants on an interface that extends ConfigBase.
 */
package unnamed;

public interface Limits extends ConfigBase {
    int MAX_SIZE = 100_000;
    int BATCH_SIZE = 10;
    int RETRY_LIMIT = 11;
    int TIMEOUT_SECONDS = 15;
    int PAGE_SIZE = 20;
}
