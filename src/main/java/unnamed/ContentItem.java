/*
 * Holds the data for one list row: its identity (rowId, typeId and data), icon and title
 * resources, click task, status sources and display flags. Builder fills the fields, and its
 * set-prefixed methods write the same fields as the short-named ones. Whether the row is visible
 * combines two flags. Equality and hashing use only rowId, typeId and data, so two items that
 * differ only in flags or state compare equal.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;

/**
 * Expandable content item.
 */
public class ContentItem extends BaseItem {

    /**
     * Also returned by getViewId; written by both rowId and setId in Builder.
     */
    public int rowId;
    /**
     * Module featureModuleData for this feature
     */
    public FeatureModule3 data;

    /**
     * Written by both menuProvider and setClickTask in Builder.
     */
    public ExecutableTask menuProvider;

    /**
     * Is item selected (pressed) currently
     */
    public boolean selected = false;

    /**
     * Is item enabled ("lit")
     */
    public boolean enabled = false;

    /**
     * Featuremodule's sortOrder.
     */
    public int sortOrder;

    /**
     * Written by both items and setStatusSetting in Builder.
     */
    public ItemSource3<ThreatSeverity> itemsSource;

    /**
     * Optional live data object
     */
    public LiveData<ThreatSeverity> liveData;

    /**
     * One of the three fields used by equals and hashCode.
     */
    public int typeId;

    /**
     * Item count
     */
    public int count;

    /**
     * Listener for Feature events
     */
    public Setting listener;

    /**
     * Is the item visible
     */
    public boolean visible = true;

    public boolean expanded = false; // false by default.

    /**
     * Starts as UNDEFINED and changes only through setState.
     */
    public ThreatSeverity state = ThreatSeverity.UNDEFINED;

    public boolean checkable = false;

    /**
     * Drawer entry: icon, icon shown while the entry is disabled, and title (resource ids).
     */
    @DrawableRes
    public int icon;
    @DrawableRes
    public int iconOff;
    @StringRes
    public int title;

    /**
     * The entry is a premium feature: without a premium licence it is shown disabled with the
     * premium tag.
     */
    public boolean flagged = false;

    /**
     * Whether the entry's visibility key lets it be shown at all.
     */
    public boolean displayed = true;

    public boolean beta = false;
    public boolean specialItem = false;

    public ContentItem() {
    }

    public int getViewId() {
        return rowId;
    }

    public int getIcon() {
        return icon;
    }

    public int getDisabledIcon() {
        // An iconOff of 0 counts as unset. For example, icon 5 with iconOff 0 gives 5.
        return iconOff != 0 ? iconOff : icon;
    }

    public int getTitle() {
        return title;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * A premium entry shown without a premium licence (set by the drawer's list).
     */
    public boolean isPremium() {
        // Reads the expanded flag, so setExpanded also changes what this returns.
        return expanded;
    }

    public boolean isBeta() {
        return beta;
    }

    public boolean isSpecialItem() {
        return specialItem;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ExecutableTask getMenuProvider() {
        return menuProvider;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getRowId() {
        return rowId;
    }

    public FeatureModule3 getData() {
        return data;
    }

    public ThreatSeverity getState() {
        return state;
    }

    public ItemSource3<ThreatSeverity> getItems() {
        return itemsSource;
    }

    public LiveData<ThreatSeverity> getLiveData() {
        return liveData;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getCount() {
        return count;
    }

    public Setting getListener() {
        return listener;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        // Both flags must be true. For example, displayed true and visible false gives false.
        return displayed && visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setState(ThreatSeverity state) {
        this.state = state;
    }

    @Override
    public ItemType2 getItemType() {
        return ItemType2.ITEM;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (o == null || ContentItem.class != o.getClass()) {
            return false;
        } else {
            final ContentItem that = (ContentItem) o;

            if (rowId != that.rowId) {
                return false;
            }
            if (typeId != that.typeId) {
                return false;
            }
            // Uses data's own equals; two null data values count as equal.
            return data != null ? data.equals(that.data) : that.data == null;
        }
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. For example, rowId 2, typeId 3 and null data give
        // 2*31+3 = 65, then 65*31+0 = 2015.
        int result = rowId;
        result = 31 * result + typeId;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    /**
     * Works on one instance, and build returns it without copying, so builder calls made after
     * build still change the built item.
     */
    public static class Builder {
        public ContentItem item;

        public Builder() {
            this.item = new ContentItem();
        }

        public ContentItem build() {
            return item;
        }

        public Builder menuProvider(ExecutableTask taskProvider) {
            this.item.menuProvider = taskProvider;
            return this;
        }

        public Builder sortOrder(int sortOrder) {
            this.item.sortOrder = sortOrder;
            return this;
        }

        public Builder rowId(int id) {
            this.item.rowId = id;
            return this;
        }

        public Builder data(FeatureModule3 d) {
            this.item.data = d;
            return this;
        }


        public Builder enabled(boolean enabled) {
            this.item.enabled = enabled;
            return this;
        }

        public Builder items(ItemSource3<ThreatSeverity> items) {
            this.item.itemsSource = items;
            return this;
        }

        public Builder liveData(LiveData<ThreatSeverity> data) {
            this.item.liveData = data;
            return this;
        }


        public Builder typeId(int typeId) {
            this.item.typeId = typeId;
            return this;
        }

        public Builder count(int count) {
            this.item.count = count;
            return this;
        }

        public Builder listener(Setting listener) {
            this.item.listener = listener;
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.item.icon = icon;
            return this;
        }

        public Builder setIconOff(@DrawableRes int iconOff) {
            this.item.iconOff = iconOff;
            return this;
        }

        public Builder setTitle(@StringRes int title) {
            this.item.title = title;
            return this;
        }

        public Builder setId(int viewId) {
            return rowId(viewId);
        }

        public Builder setAction(FeatureModule3 action) {
            return data(action);
        }

        public Builder setClickTask(ExecutableTask task) {
            return menuProvider(task);
        }

        public Builder setStatusSetting(ItemSource3<ThreatSeverity> statusSetting) {
            return items(statusSetting);
        }

        public Builder setStatusSource(LiveData<ThreatSeverity> statusSource) {
            return liveData(statusSource);
        }

        public Builder setVisibilityKey(Setting visibilityKey) {
            return listener(visibilityKey);
        }

        public Builder setFlagged(boolean flagged) {
            this.item.flagged = flagged;
            return this;
        }
    }
}
