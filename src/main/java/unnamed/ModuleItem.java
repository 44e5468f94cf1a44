package unnamed;

/**
 * An engine module listed in a module update request (ModuleUpdateInfo.getItems), and in the about
 * and debug pages: its id and its version.
 */
public class ModuleItem {
    public final int id;
    public final String version;

    public ModuleItem(int id, String version) {
        this.id = id;
        this.version = version;
    }

    public int getId() {
        return id;
    }

    /** The version, as the about and debug pages show it next to the module. */
    @Override
    public String toString() {
        return version;
    }
}
