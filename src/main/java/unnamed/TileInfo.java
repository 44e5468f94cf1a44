/*
 * Holds the icon, title and description resource ids of a feature tile, plus the action it opens;
 * the constructor sets all four.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class TileInfo {
    @DrawableRes
    public int iconRes;
    public FeatureModule3 action;

    @StringRes
    public int descriptionRes;

    @StringRes
    public int titleRes;

    public TileInfo(FeatureType featureModule, @DrawableRes int iconRes, @StringRes int titleRes, @StringRes int descriptionRes, @NonNull FeatureModule3 action) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        // The action is marked NonNull; the dashboard's feature click calls open on what getAction
        // returns.
        this.action = action;
    }

    @StringRes
    public int getDescriptionRes() {
        return descriptionRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public FeatureModule3 getAction() {
        return action;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }
}
