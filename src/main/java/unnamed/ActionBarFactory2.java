/*
 * Builds action bar views for a screen. The root view comes from the screen's own createActionBar.
 * The static createActionBar ignores the screen and always returns a new EmsActionBarLight for the
 * given context.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.actionbars.EmsActionBarLight;

public final class ActionBarFactory2 {

    public static ViewGroup createRootView(ActionBarScreen component,
                                           Context context) {
        return component.createActionBar(context);
    }

    public static EmsActionBar createActionBar(ActionBarScreen component,
                                               Context context) {
        return new EmsActionBarLight(context);
    }
}
