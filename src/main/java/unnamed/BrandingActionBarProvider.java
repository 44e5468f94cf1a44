/*
 * Gives any ViewHost default methods that build its container view and a branding action bar, both
 * by delegating to BrandingBarViews.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;

public interface BrandingActionBarProvider extends ViewHost {

    @Override
    default ViewGroup createView(Context context) {
        return BrandingBarViews.createContainer(this, context);
    }

    default EmsBrandingActionBar createBrandingActionBar(Context context) {
        return BrandingBarViews.createBrandingBar(this, context);
    }
}
