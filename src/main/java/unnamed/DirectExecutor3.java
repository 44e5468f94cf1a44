/*
 * Runs each task at once on the calling thread, inside execute.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor3 implements Executor {

    @Override
    public final void execute(Runnable r) {
        r.run();
    }
}
