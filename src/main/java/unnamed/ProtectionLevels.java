package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Provides list of available protection levels, distinguishing them based on value and their preview name
 */
public class ProtectionLevels {
    /** List of protection levels user can switch in between */
    public static LinkedList<Level> levels;

    /**
     * Finds level object for given type identifier. If no level is found, the recommended level is returned
     */
    public static Level findLevel(int type) {
        // Returns the first list entry with a matching type.
        Level level = null;
        for (Level item : getLevels()) {
            if (item.getType() == type) {
                level = item;
                break;
            }
        }

        // An unknown type yields a new recommended level (type 2), a separate object from the one
        // in the list.
        if (level == null) {
            level = new Level(2, ProtectionStrings.level_recommended);
        }

        return level;
    }

    /**
     * Inits level list as LinkedList if null
     */
    public static LinkedList<Level> getLevels() {
        // Built on first use; the list is public and mutable, so later changes persist for every
        // lookup.
        if (levels == null) {
            levels = new LinkedList<>();
            levels.add(new Level(1, ProtectionStrings.level_minimal));
            levels.add(new Level(2, ProtectionStrings.level_recommended));
        }
        return levels;
    }

    /**
     * Structure holding unique level key and string value displayed with that key
     */
    public static class Level {
        /** unique integer */
        public int type;
        /** Key for localized name of level */
        public int value;

        public Level(int type, int value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        /** @return preview name for user */
        @Override
        public String toString() {
            // Resolves the string resource on every call, so the name follows the current
            // resources.
            return ResourceHelper.getString2(value);
        }
    }
}
