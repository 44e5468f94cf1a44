/*
 * Declares one check of whether a file may be migrated into a destination folder.
 */
package unnamed;

import java.io.File;

public interface FileMigrationCheck {
	boolean canMigrate(Object srcFileIdentifier, File file, File destFolder);
}
