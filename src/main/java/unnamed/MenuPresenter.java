/*
 * Declares how a presenter displays a MenuBuilder. The presenter is bound with initForMenu and
 * refreshed with updateMenuView, handles submenus and item action views, and can save and restore
 * its state as a Parcelable. Its owner learns of menu closing and submenu opening through the
 * nested Callback given to setCallback.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.SubMenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface MenuPresenter {

    interface Callback {
        void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

        boolean onOpenSubMenu(MenuBuilder subMenu);
    }

    boolean collapseItemActionView(MenuBuilder menu, MenuItemModel item);

    boolean expandItemActionView(MenuBuilder menu, MenuItemModel item);

    boolean flagActionItems();

    int getId();

    void initForMenu(Context context, MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    void onRestoreInstanceState(Parcelable parcelable);

    Parcelable onSaveInstanceState();

    boolean onSubMenuSelected(SubMenuBuilder subMenu);

    void setCallback(Callback callback);

    void updateMenuView(boolean cleared);
}
