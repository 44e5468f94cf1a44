/*
 * Sets menu item properties in a way that works across API levels. An item implementing
 * SupportMenuItem gets the call through that interface at any API level. A plain MenuItem gets the
 * framework call only on Android O (API 26) and above; below that the request is dropped and the
 * item keeps its old state. setActionProvider differs: a plain item never gets the provider, a
 * warning is logged, and the item is returned unchanged.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.internal.view.SupportMenuItem;
import androidx.core.view.ActionProvider;

public final class MenuItemCompat {
    public static MenuItem setActionProvider(MenuItem menuItem, ActionProvider actionProvider) {
        if (menuItem instanceof SupportMenuItem) {
            // Returns what the support item returns, so callers should use the result.
            return ((SupportMenuItem) menuItem).setSupportActionProvider(actionProvider);
        }
        // A plain MenuItem cannot take an androidx ActionProvider, so the call is skipped at every
        // API level.
        Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
        return menuItem;
    }

    /**
     * The int is the modifier mask, passed through unchanged to the two-argument form.
     */
    public static void setAlphabeticShortcut(MenuItem menuItem, char c, int i) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setAlphabeticShortcut(c, i);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // MenuItem gains the two-argument shortcut setter only from API 26, hence the version
            // check.
            menuItem.setAlphabeticShortcut(c, i);
        }
    }

    public static void setContentDescription(MenuItem menuItem, CharSequence charSequence) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setContentDescription(charSequence);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On older platforms a plain item keeps its previous content description.
            menuItem.setContentDescription(charSequence);
        }
    }

    /**
     * Below API 26 a plain item keeps its icon tint unchanged.
     */
    public static void setIconTintList(MenuItem menuItem, ColorStateList colorStateList) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setIconTintList(colorStateList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            menuItem.setIconTintList(colorStateList);
        }
    }

    public static void setIconTintMode(MenuItem menuItem, PorterDuff.Mode mode) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setIconTintMode(mode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same version rule as setIconTintList.
            menuItem.setIconTintMode(mode);
        }
    }

    public static void setNumericShortcut(MenuItem menuItem, char c, int i) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setNumericShortcut(c, i);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // As with setAlphabeticShortcut, the int is the modifier mask for the API 26
            // two-argument form.
            menuItem.setNumericShortcut(c, i);
        }
    }

    public static void setTooltipText(MenuItem menuItem, CharSequence charSequence) {
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setTooltipText(charSequence);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 a plain item gets no tooltip.
            menuItem.setTooltipText(charSequence);
        }
    }
}
