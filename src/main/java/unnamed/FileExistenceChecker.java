/*
 * Allows migration only when the path returned by Preconditions3.resolvePath, given the holder's
 * class and both files, names a file that exists.
 */
package unnamed;

import java.io.File;

public final class FileExistenceChecker implements FileMigrationCheck {

    @Override
    public final boolean canMigrate(Object holder, File sourceFile, File targetFile) {
        String path = Preconditions3.resolvePath(
                holder.getClass(),
                String.class,
                File.class, sourceFile,
                File.class, targetFile
        );
        File file = new File(path);
        return file.exists();
    }
}
