package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;

/**
 * Action bar factory
 */
public final class ActionBarFactory {

    /**
     * The configurer is ignored. This always returns a new EmsActionBar.
     */
    public static EmsActionBar createActionBar(ActionBarProvider configurer, Context context) {
        return new EmsActionBar(context);
    }

    /**
     * @param context context for creating ActionBar
     * @return ActionBar created by the provider
     */
    public static ViewGroup createContainer(ActionBarProvider configurer, Context context) {
        // The result is whatever the configurer returns. No fallback is applied.
        return configurer.createActionBar(context);
    }
}
