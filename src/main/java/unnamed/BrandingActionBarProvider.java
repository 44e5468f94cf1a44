package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;

/**
 * Implemented by pages whose container uses a branding action bar.
 */
public interface BrandingActionBarProvider extends ViewHost {

    @Override
    ViewGroup createView(Context context);

    EmsBrandingActionBar createBrandingActionBar(Context context);
}
