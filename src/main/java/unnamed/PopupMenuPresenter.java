package unnamed;

import androidx.appcompat.view.menu.ShowableListMenu;
import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

/**
 * Base popup menu presenter. Subclasses supply the window configuration; item clicks run the menu
 * action.
 */
public abstract class PopupMenuPresenter implements ShowableListMenu, MenuPresenter, AdapterView.OnItemClickListener {


    /**
     * Allowed display area of the popup.
     */
    public Rect bounds;

    @Override
    public int getId() {
        return 0;
    }

    /**
     * Sets the menu to show.
     *
     * @param menu the menu
     */
    public abstract void setMenu(MenuBuilder menu);

    /**
     * Sets the anchor view.
     *
     * @param anchor desired anchor view to set
     */
    public abstract void setAnchorView(View anchor);

    /**
     * Set the content width.
     *
     * @param width width in pixels
     */
    public abstract void setContentWidth(int width);

    /**
     * Sets the horizontal offset.
     *
     * @param contentSize the offset in pixels
     */
    public abstract void setHorizontalOffsetValue(int contentSize);

    /**
     * Sets the vertical offset.
     *
     * @param contentSize the offset in pixels
     */
    public abstract void setVerticalOffset(int contentSize);

    /**
     * Sets whether the popup is touchable.
     *
     * @param touchable true if the popup should receive touch events, false otherwise
     */
    public abstract void setTouchable(boolean touchable);

    /**
     * Sets whether icons are forced to show.
     *
     * @param forceShowIcon true if icons should be shown on menu items
     */
    public abstract void setForceShowIcon(boolean forceShowIcon);

    /**
     * Default is a no-op.
     */
    @Override
    public void initForMenu(@NonNull Context context, @Nullable MenuBuilder menu) {
    }

    @Override
    public boolean expandItemActionView(MenuBuilder menu, MenuItemImpl subMenu) {
        // Submenus are not handled here; returning false leaves them to others.
        return false;
    }

    @Override
    public boolean collapseItemActionView(MenuBuilder menu, MenuItemImpl subMenu) {
        return false;
    }

    public boolean isRtl() {
        // The base class always reports true.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The item is read from the outer adapter, whose positions include any header rows. The
        // menu comes from the inner adapter.
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        MenuAdapter dataAdapter = unwrapAdapter(adapter);
        final MenuItem item = (MenuItem) adapter.getItem(position);

        // This value is passed as the flags for the item action. In this class it is always 0
        // unless isRtl is overridden.
        int animationConfig = isRtl() ? 0 : 4;
        dataAdapter.getAdapterMenu().performItemAction(item, this, animationConfig);
    }

    /**
     * Set the popup's allowed display area.
     *
     * @param bounds the allowed screen space for the popup.
     */
    public void setBounds(Rect bounds) {
        // Stored by reference, not copied.
        this.bounds = bounds;
    }

    /**
     * Configure the popup to notify a given listener when it is dismissed.
     *
     * @param onDismissListener the listener to notify
     */
    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    /**
     * Returns the popup's allowed display area.
     */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Return true if any visible item in the menu has an icon.
     *
     * @param menu the menu to be checked for icons
     * @return true if any visible item in the menu has an icon, false otherwise
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        // Icons on hidden items are not counted.
        final int count = menu.size();
        for (int i = 0; i < count; i++) {
            final MenuItem item = menu.getItem(i);
            if (item.isVisible() && item.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the data adapter, unwrapped from a header view adapter.
     *
     * @param adapter the adapter, maybe a header view adapter
     * @return the data adapter
     */
    public static MenuAdapter unwrapAdapter(ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            // Any adapter that is not a MenuAdapter, wrapped or not, throws
            // ClassCastException.
            return (MenuAdapter) (((HeaderViewListAdapter) adapter).getWrappedAdapter());
        } else {
            return (MenuAdapter) adapter;
        }
    }

    /**
     * Measures the width of the given adapter and returns the width in pixels.
     *
     * @param adapter listadapter - adapter to measure
     * @param parent a parent ViewGroup that will be used as the ViewGroup for the Adapters Views.
     * @param context context used to inflate the views
     * @param maxWidth the maximum width allowed
     * @return the width (in pixels) of the widest item measured
     */
    public static int measureContentWidth(ListAdapter adapter, ViewGroup parent, Context context, int maxWidth) {
        View itemView = null;
        int itemType = 0;
        // Size 0 with mode 0 is UNSPECIFIED, so each item is measured at its natural width.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);

        final int count = adapter.getCount();
        int maxItemWidth = 0;
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            // A view is reused only while the view type matches the previous item. On a change it
            // resets to null, so a view of the wrong type is never passed back.
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (parent == null) {
                // Created at most once, and only so the item views have a parent for their layout
                // params.
                parent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            // Stops at the first item that reaches maxWidth. With maxWidth 300, widths 120 then
            // 310 give 300, while 120 then 200 give 200. An empty adapter gives 0.
            if (itemWidth >= maxWidth) {
                return maxWidth;
            } else if (itemWidth > maxItemWidth) {
                maxItemWidth = itemWidth;
            }
        }

        return maxItemWidth;
    }

}
