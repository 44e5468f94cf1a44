/*
 * Static helpers that build branding bars: createBrandingHost asks the given provider for its
 * bottom bar, while createBrandingBottomBar builds a new EmsBrandingBottomBar from the context
 * alone.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.bottombars.EmsBrandingBottomBar;

public final class BrandingBarFactory {
    public static ViewGroup createBrandingHost(BrandingBarProvider component, Context context) {
        return component.createBottomBar(context);
    }

    public static EmsBrandingBottomBar createBrandingBottomBar(BrandingBarProvider component, Context context) {
        return new EmsBrandingBottomBar(context);
    }

}
