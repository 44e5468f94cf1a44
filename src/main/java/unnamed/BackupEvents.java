package unnamed;

/**
 * Events of settings backup and restore, sent by BackupRestoreController and BackupFileLocator.
 */
public class BackupEvents extends RequestFactory {

    public interface Keys {
        String FILE_AVAILABLE_NAME = "${477}";
        String FILE_UNAVAILABLE_NAME = "${478}";
        String RESTORE_RESULT_NAME = "${479}";
        String BACKUP_RESULT_NAME = "${480}";
    }

    /** Whether a restore stored the settings; any result drops the chosen backup file. */
    public static final CommandType<Boolean> restoreResult = newDataRequest(Keys.RESTORE_RESULT_NAME, Boolean.class);

    /** The outcome of writing a backup (the written path, "" when it failed). */
    public static final CommandType<String> backupResult = newDataRequest(Keys.BACKUP_RESULT_NAME, String.class);

    /** A backup file was chosen and can be restored (BackupResultToastHandler opens the restore). */
    public static final CommandType<ConfigValue> fileAvailable = newDefaultRequest(Keys.FILE_AVAILABLE_NAME);

    /** The chosen backup file could not be read (BackupResultToastHandler says it is not valid). */
    public static final CommandType<ConfigValue> fileUnavailable = newDefaultRequest(Keys.FILE_UNAVAILABLE_NAME);

    /** A restore was started without a file: told as a file that is not valid. */
    public static final CommandType<ConfigValue> noFileSelected = fileUnavailable;
}
