package unnamed;

import androidx.annotation.DrawableRes;

/**
 * One premium feature shown as a card on the upgrade pages: its icon, title and description.
 */
public class FeatureCard {
    @DrawableRes
    public final int iconRes;
    public final String title;
    public final String description;

    public FeatureCard(@DrawableRes int iconRes, String title, String description) {
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }
}
