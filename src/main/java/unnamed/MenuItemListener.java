/*
 * Declares two callbacks, one for a click and one for a hover on a menu item, each receiving the
 * non-null MenuBuilder and item; use is restricted to the library group.
 */
package unnamed;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuItemListener {
    void onItemClick(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem);

    void onItemHover(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem);
}
