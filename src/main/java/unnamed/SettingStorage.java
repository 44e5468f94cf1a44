package unnamed;

/**
 * The native engine's module store: which engine modules are installed in its data directory.
 * The start checks (SettingItem, ConnectedHomeFeature) ask it before a module's feature starts.
 */
public class SettingStorage {

    /**
     * Whether the engine module with this number is installed in the given data directory. A
     * call into the native engine: it throws when the engine library is not loaded.
     */
    public static native boolean contains(int moduleId, String dataDirectory);
}
