package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A page whose footer is a branding bar: the footer container is the bar that createBottomBar
 * makes.
 */
public interface BaseBrandingProvider extends FooterBarHost {
    @Override
    default ViewGroup createContentView(Context context) {
        return createBottomBar(context);
    }

    ViewGroup createBottomBar(Context context);
}
