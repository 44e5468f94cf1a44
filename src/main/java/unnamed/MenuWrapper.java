/*
 * Caches framework-facing wrappers so that each support menu item or sub-menu always maps to one
 * wrapper, created on first request with the stored context. Both maps are created lazily on first
 * use. clearCache empties them. The remove methods drop cached items by group id or by item id and
 * leave sub-menus untouched.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.ArrayMap;
import androidx.core.internal.view.SupportMenuItem;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import java.util.Iterator;
import java.util.Map;

public abstract class MenuWrapper {

    public final Context context;
    public Map<SupportMenuItem, MenuItem> menuItems;
    public Map<SubMenuInterface, SubMenu> subMenus;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        // Items that are not SupportMenuItem are returned unchanged and not cached.
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem supportMenuItem = (SupportMenuItem) menuItem;
            if (menuItems == null) {
                menuItems = new ArrayMap<>();
            }

            // Looks up the wrapper by the original item. A miss creates a wrapper and stores it,
            // so repeated calls return the same wrapper instance.
            menuItem = menuItems.get(menuItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS(context, supportMenuItem);
                menuItems.put(supportMenuItem, menuItem);
            }
        }

        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SubMenuInterface) {
            SubMenuInterface supportSubMenu = (SubMenuInterface) subMenu;
            if (subMenus == null) {
                subMenus = new ArrayMap<>();
            }

            // Sub-menus follow the same pattern. Any SubMenu that is not a SubMenuInterface is
            // returned unchanged and is not cached.
            SubMenu frameworkSubMenu = subMenus.get(supportSubMenu);
            if (frameworkSubMenu == null) {
                frameworkSubMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenus.put(supportSubMenu, frameworkSubMenu);
            }

            return frameworkSubMenu;
        }

        return subMenu;
    }

    public final void clearCache() {
        if (menuItems != null) {
            menuItems.clear();
        }

        if (subMenus != null) {
            subMenus.clear();
        }
    }

    /**
     * Removes every cached item whose group id matches. The removal goes through the key iterator,
     * which keeps the map consistent during the walk. A null cache means there is nothing to
     * remove.
     */
    public final void internalRemoveGroup(int groupId) {
        if (menuItems == null) {
            return;
        }

        Iterator<SupportMenuItem> iterator = menuItems.keySet().iterator();
        while (iterator.hasNext()) {
            MenuItem currentMenuItem = iterator.next();
            if (groupId == currentMenuItem.getGroupId()) {
                iterator.remove();
            }
        }
    }

    /**
     * Stops at the first match, so if several cached items share an id, only one of them is
     * removed per call.
     */
    public final void internalRemoveItem(int id) {
        if (menuItems == null) {
            return;
        }

        Iterator<SupportMenuItem> iterator = menuItems.keySet().iterator();
        while (iterator.hasNext()) {
            MenuItem currentMenuItem = iterator.next();
            if (id == currentMenuItem.getItemId()) {
                iterator.remove();
                break;
            }
        }
    }
}
