/*
 * Thread factory that wraps each runnable in a new thread named "SplitCompatBackgroundThread" and
 * changes nothing else.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class SplitCompatThreadFactory implements ThreadFactory {

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "SplitCompatBackgroundThread");
    }

}
