package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.StyleRes;

/**
 * Fills and handles the "more" popup menu of an action bar.
 */
public interface ActionBarListener {

    /**
     * Adds the items of the popup menu; called each time the popup is built.
     */
    void onCreateMenu(Menu menu);

    /**
     * @return true when the click was handled
     */
    boolean onMenuItemClick(MenuItem item);

    /**
     * Theme of the popup menu.
     */
    @StyleRes
    default int getMenuStyle() {
        return PopupMenuStyles.getPopupMenuStyle(this);
    }
}
