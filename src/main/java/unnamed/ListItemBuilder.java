/*
 * Mutable holder of one list item's icon, tags, label, count, secondary icon, title, description
 * and priority. It has plain getters and setters that return this so calls can chain. The fields
 * are public, so they can also be set directly; ints left unset read as 0, and the list and label
 * read as null.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.List;

public class ListItemBuilder {
    @DrawableRes
    public int iconRes;
    /**
     * Kept by reference: setTags stores the caller's list without copying, so later changes to
     * that list show here.
     */
    public List<Integer> tags;
    public CharSequence label;
    public int count;
    @DrawableRes
    public int secondaryIconRes;
    @StringRes
    public int titleRes;
    @StringRes
    public int descriptionRes;
    public int priority;

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public CharSequence getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    @DrawableRes
    public int getSecondaryIconRes() {
        return secondaryIconRes;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @StringRes
    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Example: new ListItemBuilder().setIconRes(icon).setCount(3).setPriority(1) returns the same
     * instance at each step.
     */
    public ListItemBuilder setIconRes(@DrawableRes final int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ListItemBuilder setTags(final List<Integer> tags) {
        this.tags = tags;
        return this;
    }

    public ListItemBuilder setLabel(final CharSequence label) {
        this.label = label;
        return this;
    }

    public ListItemBuilder setCount(final int count) {
        this.count = count;
        return this;
    }

    public ListItemBuilder setSecondaryIconRes(@DrawableRes final int secondaryIconRes) {
        this.secondaryIconRes = secondaryIconRes;
        return this;
    }

    public ListItemBuilder setTitleRes(@StringRes final int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public ListItemBuilder setDescriptionRes(@StringRes final int descriptionRes) {
        this.descriptionRes = descriptionRes;
        return this;
    }

    public ListItemBuilder setPriority(final int priority) {
        this.priority = priority;
        return this;
    }
}
