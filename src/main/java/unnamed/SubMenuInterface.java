package unnamed;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

/**
 * An interface for controlling the contents of a SubMenu.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface SubMenuInterface extends AppMenu, SubMenu {
}
