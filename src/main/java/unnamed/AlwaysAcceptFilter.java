/*
 * Implements FileMigrationCheck so that canMigrate accepts every file pair, whatever arguments it
 * gets.
 */
package unnamed;

import java.io.File;

public final class AlwaysAcceptFilter implements FileMigrationCheck {
    @Override
    public final boolean canMigrate(Object arg, File file, File file2) {
        return true;
    }
}
