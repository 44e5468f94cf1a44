/*
 * Runnable that holds an ItemSyncTask and, when run, passes it to ItemSyncTask.publishResults. The
 * of method simply constructs one.
 */
package unnamed;

public final class OwnedRunnable implements Runnable {
    public final ItemSyncTask owner;

    public static Runnable of(ItemSyncTask owner) {
        return new OwnedRunnable(owner);
    }

    public OwnedRunnable(ItemSyncTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ItemSyncTask.publishResults(owner);
    }
}
