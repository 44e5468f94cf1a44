package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.google.android.material.internal.NavigationMenu;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class NavigationChildMenu extends SubMenuBuilder {
    public NavigationChildMenu(Context context, NavigationMenu navigationMenu,
            MenuItemImpl item) {
        super(context, navigationMenu, item);
    }

    /**
     * Passes the flag to super first and then to getParentMenu(), which must be a MenuBuilder or the cast
     * fails.
     */
    @Override
    public void onItemsChanged(boolean changed) {
        super.onItemsChanged(changed);
        ((MenuBuilder) getParentMenu()).onItemsChanged(changed);
    }
}
