/*
 * Acts as a SuccessContinuation that holds a ConfigManager, a flag and a ConfigContainer. When the
 * preceding task succeeds, it passes them with that task's result to ConfigManager.handleFetch and
 * returns the Task it gives back.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

/**
 * Binds the arguments of {@link ConfigManager#handleFetch} for a later call.
 */
public final class ConditionalStep implements SuccessContinuation {

    public final ConfigManager manager;

    public final boolean retry;

    public final ConfigContainer handler;

    public static SuccessContinuation create(final ConfigManager component, final boolean needUpdate,
            final ConfigContainer updater) {
        return new ConditionalStep(component, needUpdate, updater);
    }

    public ConditionalStep(final ConfigManager component, final boolean needUpdate,
            final ConfigContainer updater) {
        this.manager = component;
        this.retry = needUpdate;
        this.handler = updater;
    }

    @Override
    public Task then(final Object input) throws Exception {
        // The previous result is cast to Void, so it must be null; any other non-null object
        // throws ClassCastException.
        return ConfigManager.handleFetch(this.manager, this.retry, this.handler, ((Void) input));
    }
}
