package unnamed;

import android.net.Uri;

/**
 * Commands and queries of settings backup and restore. BackupRestoreController writes a backup
 * (SAVE_PATH) and restores one (CHOOSE_URI); BackupFileLocator answers the two queries.
 */
public class BackupCommands extends RequestFactory {

    public interface Keys {
        String CHOOSE_URI_NAME = "${481}";
        String SAVE_PATH_NAME = "${482}";
        String SELECTED_URI_NAME = "${483}";
        String LAST_PATH_NAME = "${484}";
    }

    /** Restores the settings from the backup file at the given uri; null means none was picked. */
    public static final CommandType<Uri> CHOOSE_URI = newDataRequest(Keys.CHOOSE_URI_NAME, Uri.class);

    /** Writes a backup of the settings to the given file path. */
    public static final CommandType<String> SAVE_PATH = newDataRequest(Keys.SAVE_PATH_NAME, String.class);

    /** The backup file chosen for restore, or null. */
    public static final Setting<ConfigValue, Uri> GET_SELECTED_URI = new Setting<>(Keys.SELECTED_URI_NAME, ConfigValue.class, Uri.class, true);

    /** A chosen backup file waits to be restored (the startup wizard's restore step). */
    public static final Setting<ConfigValue, Uri> pendingRestore = GET_SELECTED_URI;

    /** The path of the newest backup file in the downloads folder, or "". */
    public static final Setting<ConfigValue, String> GET_LAST_PATH = new Setting<>(Keys.LAST_PATH_NAME, ConfigValue.class, String.class, true);
}
