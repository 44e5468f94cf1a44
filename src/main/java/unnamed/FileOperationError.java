package unnamed;

/**
 * 
 * Код ошибки файла.
 * 
 *
 */
public enum FileOperationError {

	/**
	 * Приложение не может быть удалено.
	 */
	APPLICATION_CANT_BE_REMOVED,

	/**
	 * Недостаточно прав для удаления.
	 */
	REMOVAL_FAILED_NOT_ENOUGH_PERMISSIONS,

	/**
	 * Ошибка файл на SD-карте на KitKat.
	 */
	REMOVAL_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT,

	/**
	 * Ошибка файл на SD-карте на KitKat.
	 */
	RESTORATION_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT,

	/**
	 * Уже существует файл с таким именем.
	 */
	RESTORATION_FAILED_FILE_WITH_SAME_NAME_ALREADY_EXISTS,

	/**
	 * Недостаточно памяти для восстановления.
	 */
	RESTORATION_FAILED_NOT_ENOUGH_MEMORY,

	/**
	 * Внешнее хранилище не подключено.
	 */
	RESTORATION_FAILED_EXTERNAL_MEMORY_NOT_MOUNTED,

	/**
	 * Неизвестная ошибка.
	 */
	RESTORATION_FAILED_UNKNOWN_REASON,

	/**
	 * Ошибка файл на SD-карте на KitKat.
	 */
	QUARANTINE_FILE_FAILED_FILE_ON_EXTERNAL_STORAGE_KIT_KAT,

	/**
	 * Мало места для помещения в карантин.
	 */
	QUARANTINE_FILE_FAILED_FULL_QUARANTINE,

	/**
	 * Неизвестная ошибка.
	 */
	QUARANTINE_FILE_FAILED_UNKNOWN_REASON,

	/**
	 * Мало места для помещения резервной копии приложения в карантин.
	 */
	QUARANTINE_BACKUP_APPLICATION_FAILED_FULL_QUARANTINE,
	/**
	 * Неизвестная ошибка.
	 */
	QUARANTINE_BACKUP_APPLICATION_FAILED_UNKNOWN_REASON,
}
