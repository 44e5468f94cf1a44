/*
 * Wraps one backend send as a Callable, so it can be submitted to an executor. call passes the
 * stored request to the stored backend and returns whatever send returns, including any exception
 * it throws.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class BackendCallable implements Callable
{

    public final TransportBackend backend;

    public final BackendRequest request;

    public BackendCallable(TransportBackend backend, BackendRequest request)
    {
        this.backend = backend;
        this.request = request;
    }

    public static Callable create(TransportBackend backend, BackendRequest request)
    {
        return new BackendCallable(backend, request);
    }

    @Override
    public Object call() throws Exception
    {
        return backend.send(request);
    }
}
