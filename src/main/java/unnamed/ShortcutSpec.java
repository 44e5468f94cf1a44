package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One app shortcut of the launcher: its id, label, icon and the action the opened activity
 * receives.
 */
public class ShortcutSpec {
    public final String id;
    @StringRes
    public final int labelRes;
    @DrawableRes
    public final int iconRes;
    public final String action;

    public ShortcutSpec(String id, @StringRes int labelRes, @DrawableRes int iconRes, String action) {
        this.id = id;
        this.labelRes = labelRes;
        this.iconRes = iconRes;
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getAction() {
        return action;
    }
}
