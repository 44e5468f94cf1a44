/*
 * Task that calls process on its client with a fixed index and returns null.
 */
package unnamed;

public final class IndexedTask implements ResultTask {
    public final NetworkClient client;
    public final int index;

    public IndexedTask(NetworkClient networkClient, int i) {
        this.client = networkClient;
        this.index = i;
    }

    @Override
    public final Object call() {
        this.client.process(this.index);
        return null;
    }
}
