/*
 * Shows the non-action items of a MenuBuilder as a list in an inflated ExpandedMenuView and sends
 * taps back to the menu. MenuItemAdapter maps list positions to menu items, skipping headerCount
 * leading items and the item currently expanded in the action menu. initForMenu must set menu
 * before the adapter is built, because the adapter reads the menu in its constructor. getMenuView
 * needs the inflater, which comes either from the Context constructor or from initForMenu. The
 * list's view hierarchy state is saved and restored in a Bundle under the "android:menu:list" key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.ExpandedMenuView;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.MenuView;
import androidx.appcompat.view.menu.SubMenuBuilder;

import com.quanorix.ems2.tele2.R;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class MenuListPresenter implements MenuPresenter, AdapterView.OnItemClickListener {
  public Context context;

  public MenuBuilder menu;

  public int itemLayout;
  public int themeResId;

  public LayoutInflater inflater;

  public MenuPresenter.Callback callback;

  public MenuItemAdapter adapter;


  public ExpandedMenuView listView;
  /**
   * Returned as the presenter id by getId.
   */
  public int windowAnimations;

  /**
   * Number of leading non-action items left out of the list; this class never assigns it, so it is
   * 0 unless set from outside.
   */
  public int headerCount;


  public MenuListPresenter(Context context, int itemLayout) {
    // Chains with themeResId 0 and then sets context and inflater, so initForMenu later takes its
    // no-theme branch and keeps this inflater.
    this(itemLayout, 0);
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getId() {
    return this.windowAnimations;
  }

  @Override
  public void onCloseMenu(MenuBuilder builder, boolean allMenusAreClosing) {
    if (this.callback != null) {
      this.callback.onCloseMenu(builder, allMenusAreClosing);
    }

  }

  public ListAdapter getAdapter() {
    if (this.adapter == null) {
      this.adapter = new MenuItemAdapter();
    }

    return this.adapter;
  }

  @Override
  public void initForMenu(Context context, MenuBuilder menu) {
    // With a theme, context and inflater are always rebuilt from a wrapped context; without one,
    // the given context is adopted only if a context was already set, and an existing inflater is
    // kept.
    if (this.themeResId != 0) {
      context = new ContextThemeWrapper(context, this.themeResId);
      this.context = context;
      this.inflater = LayoutInflater.from(context);
    } else if (this.context != null) {
      this.context = context;
      if (this.inflater == null) {
        this.inflater = LayoutInflater.from(context);
      }
    }

    this.menu = menu;
    // Notifying the adapter also recomputes expandedIndex against the new menu.
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }

  }

  public MenuView getMenuView(ViewGroup root) {
    // Inflated once and cached; it shares the adapter with getAdapter and routes clicks to this
    // presenter's onItemClick.
    if (this.listView == null) {
      this.listView = (ExpandedMenuView) this.inflater.inflate(R.layout.expanded_menu_layout, root,
        false);
      if (this.adapter == null) {
        this.adapter = new MenuItemAdapter();
      }

      this.listView.setAdapter(this.adapter);
      this.listView.setOnItemClickListener(this);
    }

    return this.listView;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    // Expects the non-null Bundle from onSaveInstanceState and, when it holds states, a list view
    // that has already been inflated.
    this.restoreHierarchy((Bundle) state);
  }

  @Override
  public boolean onSubMenuSelected(SubMenuBuilder subMenu) {
    // A submenu with no visible items is declined with false; otherwise a dialog is shown, the
    // callback is told, and true is returned.
    if (!subMenu.hasVisibleItems()) {
      return false;
    } else {
      (new MenuDialogHelper(subMenu)).show(null);
      if (this.callback != null) {
        this.callback.onOpenSubMenu(subMenu);
      }

      return true;
    }
  }

  public void restoreHierarchy(Bundle bundle) {
    SparseArray states = bundle.getSparseParcelableArray("android:menu:list");
    if (states != null) {
      this.listView.restoreHierarchyState(states);
    }

  }

  @Override
  public void updateMenuView(boolean cleared) {
    if (this.adapter != null) {
      this.adapter.notifyDataSetChanged();
    }

  }

  @Override
  public boolean flagActionItems() {
    // Reports that no action-item flags were changed by this presenter.
    return false;
  }

  @Override
  public Parcelable onSaveInstanceState() {
    // Null when the list was never inflated; otherwise a Bundle holding the list's hierarchy
    // state.
    if (this.listView == null) {
      return null;
    } else {
      Bundle bundle = new Bundle();
      this.saveHierarchy(bundle);
      return bundle;
    }
  }

  @Override
  public boolean expandItemActionView(MenuBuilder builder, MenuItemImpl item) {
    return false;
  }

  @Override
  public boolean collapseItemActionView(MenuBuilder builder, MenuItemImpl item) {
    return false;
  }

  @Override
  public void setCallback(MenuPresenter.Callback callback) {
    this.callback = callback;
  }

  public void saveHierarchy(Bundle bundle) {
    SparseArray<Parcelable> states = new SparseArray<>();
    if (this.listView != null) {
      this.listView.saveHierarchyState(states);
    }

    // The key is written even when no list exists, in which case it maps to an empty array.
    bundle.putSparseParcelableArray("android:menu:list", states);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The click position goes through the adapter's getItem, so header and expanded items are
    // skipped before the menu acts on the item.
    this.menu.performItemAction(this.adapter.getItem(position), this, 0);
  }

  /**
   * @param itemLayout layout to inflate for each list item
   * @param themeResId theme used to wrap the context, or 0 to use the given context
   */
  public MenuListPresenter(int itemLayout, int themeResId) {
    this.itemLayout = itemLayout;
    this.themeResId = themeResId;
  }

  public class MenuItemAdapter extends BaseAdapter {
    /**
     * -1 when nothing is expanded; otherwise the index of the expanded item within
     * getNonActionItems, before any header offset.
     */
    public int expandedIndex = -1;

    /**
     * Reads the menu at once, so menu must be set before the first adapter is created.
     */
    public MenuItemAdapter() {
      this.updateExpandedIndex();
    }

    /**
     * Called when initializing or when the data changes. Computes {@link
     * MenuItemAdapter#expandedIndex} which is the list adapter position of the item which is
     * currently expanded from the action menu. If nothing is expanded, expandedIndex is set to -1
     * and this is a normal list.
     */
    public void updateExpandedIndex() {
      MenuItemImpl expandedItem = MenuListPresenter.this.menu.getExpandedItem();
      if (expandedItem != null) {
        ArrayList<MenuItemImpl> items = MenuListPresenter.this.menu.getNonActionItems();
        int size = items.size();

        for (int i = 0; i < size; ++i) {
          // Compares by identity, so only the exact expanded instance matches.
          if (items.get(i) == expandedItem) {
            this.expandedIndex = i;
            return;
          }
        }
      }

      this.expandedIndex = -1;
    }

    @Override
    public MenuItemImpl getItem(int position) {
      ArrayList<MenuItemImpl> items = MenuListPresenter.this.menu.getNonActionItems();
      // Adds headerCount and then steps over the expanded item: with headerCount 0 and
      // expandedIndex 2, position 2 maps to index 3 while position 1 stays 1.
      int index = MenuListPresenter.this.headerCount + position;
      int expanded = this.expandedIndex;
      position = index;
      if (expanded >= 0) {
        position = index;
        if (index >= expanded) {
          position = index + 1;
        }
      }

      return items.get(position);
    }

    @Override
    public int getCount() {
      // Leaves out the headers and, when one exists, the expanded item: 5 non-action items,
      // headerCount 0 and one expanded item give 4.
      int count = MenuListPresenter.this.menu.getNonActionItems().size() - MenuListPresenter.this.headerCount;
      int result = count;
      if (this.expandedIndex >= 0) {
        result = count - 1;
      }

      return result;
    }

    @Override
    public long getItemId(int position) {
      // The id is simply the list position.
      return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      if (convertView == null) {
        // A recycled view is reused; a newly inflated itemLayout must implement MenuView.ItemView,
        // or the cast below fails.
        view = MenuListPresenter.this.inflater.inflate(MenuListPresenter.this.itemLayout, parent, false);
      }

      ((MenuView.ItemView) view).initialize(this.getItem(position), 0);
      return view;
    }

    @Override
    public void notifyDataSetChanged() {
      // expandedIndex is recomputed before observers are notified, so the counts and positions
      // they read match the current menu.
      this.updateExpandedIndex();
      super.notifyDataSetChanged();
    }
  }
}
