package unnamed;

/**
 * Events of settings backup and restore, sent by BackupRestoreController and BackupFileLocator.
 */
public class BackupEvents extends RequestFactory {

    public interface Keys {
        String RESTORE_RESULT_NAME = "${479}";
        String BACKUP_RESULT_NAME = "${480}";
        String NO_FILE_SELECTED_NAME = "BACKUP_NO_FILE_SELECTED";
        String FILE_AVAILABLE_NAME = "BACKUP_FILE_AVAILABLE";
        String FILE_UNAVAILABLE_NAME = "BACKUP_FILE_UNAVAILABLE";
    }

    /** Whether a restore stored the settings; any result drops the chosen backup file. */
    public static final CommandType<Boolean> restoreResult = newDataRequest(Keys.RESTORE_RESULT_NAME, Boolean.class);

    /** The outcome of writing a backup (the written path, "" when it failed). */
    public static final CommandType<String> backupResult = newDataRequest(Keys.BACKUP_RESULT_NAME, String.class);

    /** A restore was started without a file. */
    public static final CommandType<ConfigValue> noFileSelected = newDefaultRequest(Keys.NO_FILE_SELECTED_NAME);

    /** A backup file was chosen and can be restored. */
    public static final CommandType<ConfigValue> fileAvailable = newDefaultRequest(Keys.FILE_AVAILABLE_NAME);

    /** The chosen backup file could not be read. */
    public static final CommandType<ConfigValue> fileUnavailable = newDefaultRequest(Keys.FILE_UNAVAILABLE_NAME);
}
