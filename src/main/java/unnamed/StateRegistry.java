package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of named state items, keyed by their lower-cased names.
 */
public abstract class StateRegistry {
    /**
     * Returned by getItem for unknown names. It has a null registry, so it is never registered.
     * Being one shared static instance, changes to it are seen by every failed lookup.
     */
    public static StateItem defaultItem = new StateItem(null, "RESOURCE_NOT_FOUND");
    public Map<String, StateItem> items = new HashMap<>();

    /**
     * Creates a new {@link  StateItem} instance with a specified name and
     * availability.
     */
    public static class StateItem {
        /**
         * Defines when a <code>StateItem</code> can be active.
         */
        @SuppressWarnings("PublicInnerClass")
        public enum Availability {
            /**
             * ALWAYS items start active, and setActive refuses to change them.
             */
            ALWAYS,
            WHEN_DEAL_IS_ACTIVE,
            WHEN_DEAL_IS_NOT_ACTIVE
        }

        public String name;

        /**
         * Items start disabled; isEnabledAndActive needs both enabled and active.
         */
        public boolean enabled = false;
        public boolean active = false;

        public Availability availability = Availability.ALWAYS;

        /**
         * Creates a new {@link StateItem} instance for <code>StateRegistry</code>
         * with a specified name and always availability.
         * @param registry <code>StateRegistry</code>.
         * @param name {@link String}.
         */
        public StateItem(StateRegistry registry, String name) {
            this(registry, name, Availability.ALWAYS);
        }

        /**
         * Creates a new {@link StateItem} instance for <code>StateRegistry</code>
         * with a specified name and availability.
         * @param registry Parent <code>StateRegistry</code>.
         * @param name {@link String} - <code>StateItem</code> name.
         * @param availability <code>StateItem</code> availability.
         */
        public StateItem(StateRegistry registry, String name, Availability availability) {
            this.availability = availability;
            // Only ALWAYS items start active; the others wait for setActive or updateAvailability.
            this.active = availability == Availability.ALWAYS;

            // Lower-cased, so "Foo" and "foo" map to the same key; name must not be null.
            this.name = name.toLowerCase();

            // Registers only after name and availability are set, so register sees the final key.
            if (registry != null) {
                registry.register(this);
            }
        }

        /**
         * Returns the <code>StateItem</code> availability.
         * @return {@link Availability}.
         */
        public Availability getAvailability() {
            return availability;
        }

        /**
         * Returns the <code>StateItem</code> name.
         * @return {@link String}.
         */
        public String getName() {
            return name;
        }

        /**
         * Returns {@code true} if <code>StateItem</code> is active.
         * @return boolean.
         */
        public boolean isActive() {
            return active;
        }

        /**
         * Returns {@code true} if <code>StateItem</code> is enabled and active.
         * @return boolean.
         */
        public boolean isEnabledAndActive() {
            return enabled && isActive();
        }

        /**
         * Enables the <code>StateItem</code>.
         */
        public void enable() {
            this.enabled = true;
        }

        /**
         * Disables the <code>StateItem</code>.
         */
        public void disable() {
            this.enabled = false;
        }

        /**
         * Sets <code>StateItem</code> is active or not.
         * @param active {@code true} to activate <code>StateItem</code>
         *               or {@code false} to not activate.
         */
        public final void setActive(boolean active) {
            // ALWAYS items stay active; an attempt to change them is logged and ignored.
            if (getAvailability() != Availability.ALWAYS) {
                this.active = active;
            } else {
                Logger3.error(getClass(), "${1427}");
            }
        }

        /**
         * Applies the <code>StateItem</code> status to make it is active or not.
         * @param item <code>StateItem</code> to provide availability checking.
         * @param active {@code true} is active or {@code false} is not active.
         */
        public static void applyActive(StateItem item, boolean active) {
            item.setActive(active);
        }
    }

    /**
     * Retrieves a {@link StateItem} with the given <code>name</code>
     * from all registered in <code>StateRegistry</code>.
     * @param name {@link String} - the state to retrieve.
     * @return {@link StateItem} - state or default one if none has such name.
     */
    public StateItem getItem(String name) {
        // The name is looked up as given, so callers must pass the lower-cased form to find a
        // registered item.
        StateItem item;
        if ((item = items.get(name)) == null)
            return defaultItem;
        return item;
    }

    /**
     * Register the <code>StateItem</code> in <code>StateRegistry</code>.
     * @param stateItem {@link StateItem} - the item to register.
     */
    public void register(StateItem stateItem) {
        // The first item registered under a name wins. A later duplicate is logged and not stored.
        if (!items.containsKey(stateItem.getName()))
            items.put(stateItem.getName(), stateItem);
        else
            Logger3.error(getClass(), "${1428}", stateItem.getName());
    }

    /**
     * The folder a store reads the customization package from for a tag (SettingsContainer.onMessage
     * hands every store the package directory and the tag it received): the tag's own subfolder when
     * the package has one, else the package directory itself.
     */
    public static String packageFolder(String directory, String tag) {
        if (tag != null && !tag.isEmpty() && new java.io.File(directory, tag).isDirectory()) {
            return new java.io.File(directory, tag).getPath();
        }
        return directory;
    }

    /**
     * Disables all the <code>StateItem</code> in <code>StateRegistry</code>.
     */
    public void disableAll() {
        // Clears only the enabled flag; active states stay as they are.
        for (StateItem stateItem : items.values()) {
            stateItem.disable();
        }

    }

    /**
     * Updates the availability for all the <code>StateItem</code>
     * in <code>StateRegistry</code> to activate them or not.
     * @param availability {@link Availability} to provide all
     *                     available <code>StateItem</code> in
     *                     <code>StateRegistry</code>.
     * @param active {@code true} to activate or {@code false} to not activate.
     */
    public void updateAvailability(StateItem.Availability availability, boolean active) {
        // Only items whose availability equals the argument change. Passing ALWAYS only produces
        // logged errors.
        for (StateItem stateItem : items.values()) {
            if (availability == stateItem.getAvailability()) {
                StateItem.applyActive(stateItem, active);
            }
        }
    }
}
