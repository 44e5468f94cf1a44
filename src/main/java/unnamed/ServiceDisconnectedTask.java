/*
 * A Runnable that, when run, logs "Service disconnected" through the given TaggedLogger, passing 2
 * as the level.
 */
package unnamed;

public final class ServiceDisconnectedTask implements Runnable
{
    public final TaggedLogger helper;
    public ServiceDisconnectedTask(TaggedLogger helper)
    {
        this.helper = helper;
    }

    @Override
    public final void run()
    {
        helper.log(2, "Service disconnected");
    }
}
