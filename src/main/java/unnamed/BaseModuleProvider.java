package unnamed;

import java.io.File;
import java.util.List;

/**
 * Debug-report plugin without a log of its own: when the reports are collected
 * (ModuleRegistry3.dispatchToAll(directory)) it copies the files that getFilePaths() lists into
 * that directory, each under its own name.
 */
public abstract class BaseModuleProvider extends AbstractLogger {

    public abstract List<String> getFilePaths();

    /**
     * Returns true when at least one file was copied. Missing files are skipped.
     */
    @Override
    public boolean isLoggable(String directory) {
        boolean copied = false;
        List<String> paths = getFilePaths();
        if (paths != null) {
            for (String path : paths) {
                File source = new File(path);
                if (source.isFile() && FileUtils.copy(source, new File(directory, source.getName()))) {
                    copied = true;
                }
            }
        }
        return copied;
    }

    @Override
    public void flush() {
        // Nothing is buffered: the report is the listed files.
    }

    @Override
    public void logError(Object... args) {
        // Takes no log lines: the report is the listed files.
    }

    @Override
    public String getTag() {
        return getClass().getSimpleName();
    }
}
