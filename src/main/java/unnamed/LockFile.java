package unnamed;

import java.io.File;

/**
 * A lock file that is there while something (an update, a crash) is unfinished, with flags that
 * record what was already done about it. Content: crash count;time of the first crash;flags.
 */
public class LockFile {
    public final File file;
    public int crashCount;
    public long timestamp;
    public int flags;

    public LockFile(String path) {
        this.file = new File(path);
        read();
    }

    public final void read() {
        this.crashCount = 0;
        this.timestamp = 0L;
        this.flags = 0;
        String content = this.file.isFile() ? FileUtils2.readFileText(this.file) : null;
        if (content != null) {
            String[] parts = content.trim().split(";");
            try {
                this.crashCount = parts.length > 0 && !parts[0].isEmpty() ? Integer.parseInt(parts[0]) : 0;
                this.timestamp = parts.length > 1 ? Long.parseLong(parts[1]) : 0L;
                this.flags = parts.length > 2 ? Integer.parseInt(parts[2]) : 0;
            } catch (NumberFormatException e) {
                Logger3.warn(LockFile.class, e);
            }
        }
    }

    public final void write() {
        FileUtils2.writeFileUtf8(this.file, this.crashCount + ";" + this.timestamp + ";" + this.flags);
    }

    public boolean exists() {
        return this.file.exists();
    }

    public boolean isFlagSet(int flag) {
        return (this.flags & flag) == flag;
    }

    public void setFlag(int flag) {
        this.flags |= flag;
        write();
    }

    public void delete() {
        this.file.delete();
        read();
    }
}
