/*
 * Plain data holder for a menu entry: a drawable resource, a string resource and a literal title,
 * all set in the constructor and returned unchanged by the getters.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class MenuItemModel implements ButtonStyleSpec {

    @DrawableRes
    public int iconRes;

    @StringRes
    public int titleRes;

    public CharSequence title;


    public MenuItemModel(@DrawableRes int iconRes, @StringRes int titleRes, CharSequence title){
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.title = title;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setChecked(boolean checked) {

    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
