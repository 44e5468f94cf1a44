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

    /**
     * The version's leading number: for the detection module the database version that the update
     * request (TDB) and the antivirus page report, as 23456 of "23456 (20210615)"; 0 without one.
     */
    public int getValue() {
        int end = 0;
        while (version != null && end < version.length() && end < 9 && Character.isDigit(version.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(version.substring(0, end));
    }

    /** The version, as the about and debug pages show it next to the module. */
    @Override
    public String toString() {
        return version;
    }
}
