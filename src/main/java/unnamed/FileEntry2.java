/*
 * Value holder for a file entry: name, description, size and an optional File, which the
 * two-argument-shorter constructor leaves as empty description, size 0 and no File.
 */
package unnamed;

import java.io.File;

public class FileEntry2 implements Cloneable{
    public File file;
    public String name;
    public String description;
    public long size;

    public FileEntry2(String name) {
        this(name, "", 0L);
    }

    /**
     * Builds the copy through the constructor rather than super.clone. The File reference is
     * shared with the original, and the strings are immutable.
     */
    @Override
    public FileEntry2 clone() {
        FileEntry2 descriptor = new FileEntry2(this.name, this.description, this.size);
        descriptor.file = this.file;
        return descriptor;
    }

    public String getDescription() {
        return this.description;
    }

    public File getFile() {
        return this.file;
    }

    public long getSize() {
        return this.size;
    }

    public String getName() {
        return this.name;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public FileEntry2(String name, String description, long size) {
        this.name = name;
        this.description = description;
        this.size = size;
    }
}
