/*
 * Result mapper that stores each incoming result in the held client and returns that same client
 * as the mapped value.
 */
package unnamed;

public final class ClientCallbackAdapter implements ResultTasks.ResultMapper {
    public final ItemHolder client;

    public ClientCallbackAdapter(ItemHolder client) {
        this.client = client;
    }

    @Override
    public final Object map(StatusProvider result) {
        this.client.setItem(result);
        return this.client;
    }
}
