package unnamed;

import android.content.Context;

/**
 * A Runnable that enables the {@link ContextFlagStore} of the given context.
 */
public final class EnableSettingTask implements Runnable {
    /**
     * The context is held until run. The flag store is looked up only when run is called.
     */
    public final Context context;

    public EnableSettingTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        ContextFlagStore settings = ContextFlagStore.forContext(context);
        settings.setEnabled(true);
    }
}
