/*
 * Logger that appends formatted entries to a text file named after its tag under a debug
 * directory, and cuts the oldest lines once the file grows past a line limit. appendLog resolves
 * the target file, then runTask either queues the write on the instance's OperationTask or runs it
 * inline. writeLogFile is synchronized; it creates the directory and file, appends the line,
 * raises the cached line count and trims. The line count is read from disk lazily and then tracked
 * in memory. flush deletes the files on the same executor and marks the count stale so it is
 * reread.
 */
package unnamed;

import com.quanorix.framework.proguard.KeepForTests;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.List;

public abstract class DebugLogFile extends AbstractLogger {

    /**
     * Filled in on the first getDebugDirectory call; setDebugDirectory can replace it.
     */
    public static String debugDirectory = null;

    public static boolean asyncDisabled = false;

    public OperationTask executor;

    public int lineCount = 0;

    /**
     * False until the count has been read from disk; resetLineCount sets it back so the next
     * getLineCount rereads the file.
     */
    public boolean lineCountLoaded = false;

    public String getFileName() {
        return getTag() + ".txt";
    }

    /**
     * Subclasses may override this limit; trimming cuts the file back to 50 lines below it.
     */
    public int getMaxLines() {
        return 500;
    }

    public String getSubDirectory() {
        return ".";
    }

    public boolean isAsync() {
        return true;
    }

    @KeepForTests
    public static String getDebugDirectory() {
        if (debugDirectory == null) {
            debugDirectory = StoragePathProvider.getFilesDirPath() + File.separator + "debug_monitors" + File.separator;
        }
        return debugDirectory;
    }

    public void checkSize() {
        // Trims only when the count is strictly over the limit.
        if (this.lineCount > getMaxLines()) {
            trimIfNeeded();
        }
    }

    public final String getFilePath() {
        return getDirectoryPath() + getFileName();
    }

    public final File getFile() {
        return new File(getFilePath());
    }

    public final int getLineCount() {
        if (!this.lineCountLoaded) {
            this.lineCount = readLineCount();
            this.lineCountLoaded = true;
        }
        return this.lineCount;
    }

    public void resetLineCount() {
        this.lineCountLoaded = false;
    }

    public String getDirectoryPath() {
        // The path always ends in a separator, so getFilePath can append the file name directly.
        return getDebugDirectory() + File.separator + getSubDirectory() + File.separator;
    }

    public final void trimIfNeeded() {
        try {
            if (this.lineCount >= getMaxLines()) {
                File ofile = new File(getFilePath());
                // Example with the default limit of 500: at 501 lines, 1 + 50 = 51 lines are cut,
                // leaving 450, so the next writes do not trim again at once.
                int linesToRemove = (this.lineCount - getMaxLines()) + 50;
                trimFileHead(ofile, linesToRemove);
                // The count is lowered in memory rather than reread, so it stays in step only if
                // it matched the file before the trim.
                this.lineCount -= linesToRemove;
            }
        } catch (IOException unused) {
        }
    }

    // Removes the first lines of the file by moving the remaining content to its start.
    public static void trimFileHead(File ofile, int linesToRemove) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(ofile, "rw");
        // A new RandomAccessFile starts at offset 0, so the kept content is copied to the start of
        // the file.
        long writeIndex = randomAccessFile.getFilePointer();
        for (int i = 0; i < linesToRemove; i++) {
            randomAccessFile.readLine();
        }
        // readIndex marks where the kept content begins. The loop copies 1 KB chunks from
        // readIndex down to writeIndex, seeking before each read and write because both share one
        // file pointer.
        long readIndex = randomAccessFile.getFilePointer();
        byte[] buffer = new byte[1024];
        do {
            int n = randomAccessFile.read(buffer);
            if (-1 == n) {
                // At the end of the file, it truncates to the bytes copied. Example: a 3000-byte
                // file whose removed lines take 1000 bytes ends at 2000 bytes.
                randomAccessFile.setLength(writeIndex);
                randomAccessFile.close();
                return;
            }
            randomAccessFile.seek(writeIndex);
            randomAccessFile.write(buffer, 0, n);
            writeIndex += n;
            readIndex += n;
            randomAccessFile.seek(readIndex);
        } while (true);
    }

    public List<File> getFilesToDelete() {
        return Arrays.asList(getFile());
    }

    public final int readLineCount() {
        int count = 0;
        try {
            // A missing file makes FileReader throw, so the count falls back to 0.
            count = countLines(new File(getFilePath()));
        } catch (IOException unused) {
        }
        return count;
    }

    public int countLines(File file) throws IOException {
        if (file == null) {
            return 0;
        }
        LineNumberReader lineNumberReader = new LineNumberReader(new FileReader(file));
        try {
            lineNumberReader.skip(Long.MAX_VALUE);
            // LineNumberReader counts line terminators, so 1 is added for the last line; an empty
            // file still yields 1.
            return lineNumberReader.getLineNumber() + 1;
        } catch (Exception unused) {
            return 0;
        } finally {
            lineNumberReader.close();
        }
    }

    public OperationTask getExecutor() {
        if (this.executor == null) {
            // Created once per instance, named after the class and tag, with its own logging
            // turned off.
            this.executor = new OperationTask(getClass().getSimpleName() + " - " + getTag());
            this.executor.setLogEnabled(false);
        }
        return this.executor;
    }

    public void runTask(final Task task) {
        // Runs the task inline when async is disabled for the whole process or by the subclass.
        if (!asyncDisabled && isAsync()) {
            OperationTask.Builder<Boolean> builder = new OperationTask.Builder<Boolean>() {
                @Override
                public Boolean compute() {
                    task.run();
                    return Boolean.TRUE;
                }
            };
            EventDispatcher3.dispatch(getExecutor(), builder);
            return;
        }
        task.run();
    }

    private void writeLogEntry(File file, Object[] args) {
        writeLogFile(file, args);
    }

    public final synchronized void writeLogFile(File file, Object... args) {
        try {
            new File(getDirectoryPath()).mkdirs();
            file.createNewFile();
            // Each entry is added at the end of the log: formatLog ends the line, appendLine adds
            // the line break itself.
            String line = formatLog(args).toString();
            FileUtils.appendLine(file.getAbsolutePath(), line.substring(0, line.length() - 1));
            // Raises the cached count, loading it from disk first if it was not loaded yet, then
            // trims if it is over the limit.
            this.lineCount = getLineCount() + 1;
            checkSize();
        } catch (Exception unused) {
        }
    }

    public final void appendLog(Object... args) {
        // The file is resolved now, on the caller's thread, and not when the task runs.
        final File file = getFile();
        runTask(new Task() {
            @Override
            public final void run() {
                writeLogEntry(file, args);
            }
        });
    }

    @Override
    public void flush() {
        // Deletion is queued on the same executor as the writes. lineCount is re-read afterwards.
        OperationTask.Builder<Boolean> builder = new OperationTask.Builder<Boolean>() {
            @Override
            public Boolean compute() {
                try {
                    List<File> filesToDelete = getFilesToDelete();
                    if (filesToDelete != null) {
                        for (File file : filesToDelete) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    Logger3.error(getClass(), "${33}", e);
                }
                // This only marks the count stale; the next getLineCount rereads the file.
                resetLineCount();
                return Boolean.TRUE;
            }
        };
        EventDispatcher3.dispatch(getExecutor(), builder);
    }

    @Override
    public void logError(Object... args) {
        appendLog(args);
    }

    @Override
    public boolean isLoggable(String pathPrefix) {
        // Copies the current log to pathPrefix + tag + ".txt", replacing any old copy; it is used
        // as a raw prefix. Always returns true.
        String logFilePath = getFilePath();
        if (FileUtils.exists(logFilePath)) {
            try {
                String targetPath = pathPrefix + getTag() + ".txt";
                File file = new File(targetPath);
                FileUtils.deleteFile(targetPath);
                file.createNewFile();
                FileUtils.copyFile(logFilePath, file.getPath());
            } catch (Exception e) {
                Logger3.error(getClass(), "${32}", e);
            }
        }
        return true;
    }

    @KeepForTests
    public static void setDisableAsync(boolean enable) {
        // The field is static, so this affects every log file in the process.
        asyncDisabled = enable;
    }

    @KeepForTests
    public static void setDebugDirectory(String path) {
        debugDirectory = path;
    }
}
