/*
 * Settings entry built through Builder. The builder creates one item, and its chained setters
 * write the item's fields through static helpers that return the value written. build logs, but
 * does not reject, an item lacking a callback, a target for a TypedKey callback, or a name.
 * isValid then asks for a type and the required flag.
 */
package unnamed;

import java.util.HashSet;

public class SettingsItem extends TypeHolder {
    public ValueHolder2 targetEntity;
    public Setting callback;
    public ItemMode mode;
    /**
     * Defaults: empty name, not enabled, required, not dismissed, visible.
     */
    public String name = "";
    public boolean enabled = false;
    public boolean required = true;
    public boolean dismissed = false;
    public boolean visible = true;

    public SettingsItem() {
        ItemMode emptyMode = ItemMode.EMPTY;
        new HashSet<>();
    }

    public static ValueHolder2 getTargetEntity(SettingsItem settingsItem) {
        return settingsItem.targetEntity;
    }

    public static String getName(SettingsItem settingsItem) {
        return settingsItem.name;
    }

    public static String setName(SettingsItem settingsItem, String name) {
        settingsItem.name = name;
        return name;
    }

    public static Setting getCallback(SettingsItem settingsItem) {
        return settingsItem.callback;
    }

    public static Setting setCallback(SettingsItem settingsItem, Setting callback) {
        settingsItem.callback = callback;
        return callback;
    }

    public static ItemMode setMode(SettingsItem settingsItem, ItemMode mode) {
        settingsItem.mode = mode;
        return mode;
    }

    public Setting getCallbackObject() {
        return callback;
    }

    public String getDisplayName() {
        return name;
    }

    public ValueHolder2 getTarget() {
        return targetEntity;
    }

    /**
     * Settings item is valid if has type and is required
     *
     * @return boolean
     */
    public boolean isValid() {
        // Unlike the builder's checks, this ignores name and callback.
        return getType() != null && required;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public static final class Builder {
        public SettingsItem target;

        public Builder() {
            target = new SettingsItem();
        }

        /**
         * Each call validates again and returns the same instance, so setters used after build
         * still change that item.
         */
        public SettingsItem build() {
            validate();
            return target;
        }

        /**
         * The checks are independent, so one item may log all three messages.
         */
        public final void validate() {
            if (getCallback(target) == null) {
                Logger3.log(Builder.class, "${803}");
            }

            // Only TypedKey callbacks also need targetEntity.
            if (getCallback(target) instanceof TypedKey && getTargetEntity(target) == null) {
                Logger3.log(Builder.class, "${804}");
            }

            if (StringUtils2.isBlank(getName(target))) {
                Logger3.log(Builder.class, "${805}");
            }
        }

        public Builder setMode(ItemMode mode) {
            SettingsItem.setMode(target, mode);
            return this;
        }

        public Builder setCallback(Setting feature) {
            SettingsItem.setCallback(target, feature);
            return this;
        }

        public Builder setName(String name) {
            SettingsItem.setName(target, name);
            return this;
        }

    }
}
