/*
 * Narrows the branding provider's bottom bar factory so that implementations return an
 * EmsBrandingBottomBar.
 */
package unnamed;

import android.content.Context;

import com.quanorix.ems.guipages.bottombars.EmsBrandingBottomBar;

public interface BrandingBarProvider extends BaseBrandingProvider {
    @Override
    EmsBrandingBottomBar createBottomBar(Context context);
}
