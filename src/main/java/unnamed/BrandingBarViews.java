package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;

/**
 * An helper class to create branding bar views.
 */

public final class BrandingBarViews {

    /**
     * Creates parent container of the branding action bar.
     *
     * @param createPopupBar branding action bar provider
     * @param context        view context
     * @return the root container of action bar
     */
    public static ViewGroup createContainer(BrandingActionBarProvider createPopupBar, Context context) {
        // The container is the provider's own branding bar.
        return createPopupBar.createBrandingActionBar(context);
    }

    /**
     * Creates empty action bar which to be colorized.
     *
     * @param createPopupBar branding action bar provider
     * @param context        view context
     * @return the empty {@link EmsBrandingActionBar}
     */
    public static EmsBrandingActionBar createBrandingBar(BrandingActionBarProvider createPopupBar, Context context) {
        // Built from the context alone, so every call returns a new empty bar.
        return new EmsBrandingActionBar(context);
    }
}
