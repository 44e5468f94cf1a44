/*
 * Callable that calls release with the stored id on its NetworkClient and returns null.
 */
package unnamed;

public final class ReleaseTask2 implements SyncCallable {
    public final NetworkClient owner;
    public final int id;

    public ReleaseTask2(NetworkClient networkClient, int id) {
        this.owner = networkClient;
        this.id = id;
    }

    @Override
    public final Object call() {
        this.owner.release(this.id);
        return null;
    }
}
