/*
 * Static holder for a ModuleItem loaded from ModuleVersions; until initialize stores one, getValue
 * returns 0 and both string getters return 0 as text.
 */
package unnamed;

public class StatsReporter {

    public static ModuleItem sharedStats;

    public static int getValue() {
        return sharedStats == null ? 0 : sharedStats.getValue();
    }

    public static String getDescription() {
        return sharedStats == null ? "0" : sharedStats.toString();
    }

    public static String getValueString() {
        return sharedStats == null ? "0" : String.valueOf(sharedStats.getValue());
    }

    public static void initialize() {
        // Both native checks must pass; otherwise sharedStats keeps its previous value, which is
        // null at first.
        if (NativeLibrary.isInitialized()) {
            if (NativeLoader.isLoaded()) {
                sharedStats = ModuleVersions.getModule(25);
            }
        }
    }
}
