package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NavigationChildMenu extends a1 {
    public NavigationChildMenu(Context context, NavigationMenu navigationMenu,
            r0 item) {
        super(context, navigationMenu, item);
    }

    /**
     * Passes the flag to super first and then to i0(), which must be a MenuBuilder or the cast
     * fails.
     */
    @Override
    public void M(boolean changed) {
        super.M(changed);
        ((MenuBuilder) i0()).M(changed);
    }
}
