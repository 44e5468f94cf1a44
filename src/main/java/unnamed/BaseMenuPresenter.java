/*
 * The constructor stores the base context and an inflater for it. initForMenu later swaps the
 * inflater to the menu's context and stores the menu. The first getMenuView call inflates the menu
 * view, initializes it with that menu and runs updateMenuView. updateMenuView fills the view's
 * child slots with one bound item view per included visible item and removes leftover children.
 * The callback field relays close and submenu events to whoever called setCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.MenuView.ItemView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import java.util.ArrayList;

/**
 * Base class for {@link MenuPresenter} implementations.
 *
 * <p>Inflates a {@link MenuView} and keeps its child item views in sync with the
 * menu's visible items. Subclasses decide which items are included and how item
 * views are bound.</p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class BaseMenuPresenter implements MenuPresenter {
    public Context context;
    /**
     * Context from initForMenu; after that call the inflater is built from this context rather
     * than from the constructor's context.
     */
    public Context menuContext;
    public MenuBuilder menu;
    public int itemLayoutRes;
    public MenuView menuView;
    public LayoutInflater inflater;
    public MenuPresenter.Callback callback;
    public int menuLayoutRes;
    /**
     * Value returned by getId and set only through setId; it stays 0 until setId is called.
     */
    public int itemId;

    public BaseMenuPresenter(Context keyContext, int aMenuLayoutRes, int aItemLayoutRes) {
        this.context = keyContext;
        this.inflater = LayoutInflater.from(keyContext);
        this.menuLayoutRes = aMenuLayoutRes;
        this.itemLayoutRes = aItemLayoutRes;
    }

    @Override
    public int getId() {
        return itemId;
    }

    @Override
    public void onCloseMenu(MenuBuilder aMenu, boolean aAllMenusAreClosing) {
        if (callback != null) {
            callback.onCloseMenu(aMenu, aAllMenusAreClosing);
        }
    }

    @Override
    public void initForMenu(Context aContext, MenuBuilder aMenu) {
        this.menuContext = aContext;
        // Replacing the inflater means item and menu views inflated after this call use the menu
        // context's resources and theme.
        this.inflater = LayoutInflater.from(menuContext);

        this.menu = aMenu;
    }

    public abstract void bindItemView(MenuItemImpl aItem, ItemView aItemView);

    public void addItemView(View aItemView, int aPostion) {
        // A View that already has a parent cannot be added to another ViewGroup (addView throws
        // IllegalStateException), so the view is detached first.
        ViewGroup lCurrentParent = (ViewGroup) aItemView.getParent();
        if (lCurrentParent != null) {
            lCurrentParent.removeView(aItemView);
        }
        ((ViewGroup) menuView).addView(aItemView, aPostion);
    }

    @Override
    public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
        if (callback != null) {
            return callback.onOpenSubMenu(subMenu);
        }
        // With no callback the submenu is reported as not handled.
        return false;
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl item) {
        // Action views are never expanded or collapsed by this base class; both methods report the
        // request as unhandled.
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public void updateMenuView(boolean lUpdateAll) {
        ViewGroup lMenuViewGroup = (ViewGroup) this.menuView;
        if (lMenuViewGroup == null) {
            return;
        }

        // Counts child slots filled so far, not positions in the visible item list; excluded items
        // do not advance it.
        int lChildIndex = 0;
        if (menu != null) {
            // Flags are refreshed before reading the visible items so shouldIncludeItem sees
            // current action and overflow state.
            menu.flagActionItems();
            ArrayList<MenuItemImpl> lVisibleItems = menu.getVisibleItems();
            int lItemCount = lVisibleItems.size();
            int lCurrentItemIndex;
            for (lCurrentItemIndex = 0; lCurrentItemIndex < lItemCount; lCurrentItemIndex++) {
                MenuItemImpl lCurrentItem = lVisibleItems.get(lCurrentItemIndex);
                // Example: visible items A, B, C with B excluded and 4 existing children; A binds
                // into slot 0, C into slot 1, and lChildIndex ends at 2.
                if (shouldIncludeItem(lChildIndex, lCurrentItem)) {
                    View lCurrentChildView = lMenuViewGroup.getChildAt(lChildIndex);
                    MenuItemImpl lOld = null;
                    if (lCurrentChildView instanceof ItemView) {
                        lOld = ((ItemView) lCurrentChildView).getItemData();
                    }
                    View lCurrentView = getItemView(lCurrentItem, lCurrentChildView, lMenuViewGroup);
                    // When a slot now shows a different item, the pressed state and drawable
                    // animations are reset so no highlight from the previous item carries over.
                    if (lCurrentItem != lOld) {
                        lCurrentView.setPressed(false);
                        lCurrentView.jumpDrawablesToCurrentState();
                    }
                    // A reused child already sits at this index; only a freshly inflated view
                    // needs adding.
                    if (lCurrentView != lCurrentChildView) {
                        addItemView(lCurrentView, lChildIndex);
                    }

                    lChildIndex++;
                }
            }
        }

        // Removes the children past the last filled slot; in the example above, index 2 is removed
        // twice. An override of removeItemView that returns false keeps that child, and the loop
        // then steps past it.
        while (lChildIndex < lMenuViewGroup.getChildCount()) {
            if (!removeItemView(lMenuViewGroup, lChildIndex)) {
                lChildIndex++;
            }
        }
    }

    public abstract boolean shouldIncludeItem(int childIndex, MenuItemImpl item);

    @Override
    public void setCallback(MenuPresenter.Callback callback) {
        this.callback = callback;
    }

    public ItemView createItemView(ViewGroup aParent) {
        // Inflates without attaching (attachToRoot is false) so addItemView controls the position;
        // the layout's root must implement ItemView or the cast fails.
        return (ItemView) inflater.inflate(itemLayoutRes, aParent, false);
    }

    public boolean removeItemView(ViewGroup aMenuView, int aIndex) {
        aMenuView.removeViewAt(aIndex);
        return true;
    }

    public Callback getCallback() {
        return callback;
    }

    public View getItemView(MenuItemImpl aItemData, View aConverView, ViewGroup aParent) {
        ItemView itemView;
        // An existing ItemView is reused; any other view, or null, leads to a new inflated view.
        // Both cases are bound to the item before being returned.
        if (aConverView instanceof ItemView) {
            itemView = (ItemView) aConverView;
        } else {
            itemView = createItemView(aParent);
        }

        bindItemView(aItemData, itemView);

        return (View) itemView;
    }

    public MenuView getMenuView(ViewGroup viewGroup) {
        // Only the first call inflates; later calls return the cached view and ignore the
        // viewGroup argument. initialize receives whatever menu is set at that moment, so
        // initForMenu before the first call ties the view to the menu.
        if (this.menuView == null) {
            this.menuView = (MenuView) this.inflater.inflate(this.menuLayoutRes, viewGroup, false);
            this.menuView.initialize(menu);
            updateMenuView(true);
        }

        return this.menuView;
    }

    public void setId(int aId) {
        itemId = aId;
    }
}
