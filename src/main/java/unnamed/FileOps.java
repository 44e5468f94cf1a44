package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The quarantine's files. A quarantined file is kept as an entry in a quarantine folder: a header
 * (the original path and the engine's flags of the detection) and the file's bytes, masked so that
 * the entry does not hold the threat as it was. Entries are listed as pairs of the entry's path and
 * the original path.
 */
public class FileOps {
    public static final String ENTRY_SUFFIX = ".quar";
    public static final int MAGIC = 0x51554152;
    public static final int MASK = 0x5A;

    /**
     * Moves the file into the folder as an entry; true once the entry is written and the file is
     * gone.
     */
    public static boolean quarantine(String dir, String path, int options) {
        File source = new File(path);
        if (StringUtils2.isBlank(dir) || !source.isFile()) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        File entry = new File(folder, source.getName() + ENTRY_SUFFIX);
        for (int i = 1; entry.exists(); i++) {
            entry = new File(folder, source.getName() + "." + i + ENTRY_SUFFIX);
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(entry)));
             InputStream in = new BufferedInputStream(new FileInputStream(source))) {
            out.writeInt(MAGIC);
            out.writeUTF(source.getAbsolutePath());
            out.writeInt(options);
            copyMasked(in, out);
        } catch (IOException e) {
            Logger3.error(FileOps.class, e);
            entry.delete();
            return false;
        }
        if (!source.delete()) {
            entry.delete();
            return false;
        }
        return true;
    }

    /**
     * Writes the entry's file back to its original path. The entry stays.
     */
    public static boolean unquarantine(String entryPath) {
        StringPair pair = findEntry(entryPath);
        return pair != null && extract(entryPath, new File(pair.getSecond()));
    }

    /**
     * Extracts the entry into the folder, under the original file's name.
     */
    public static boolean copyFile(String entryPath, String dir) {
        StringPair pair = findEntry(entryPath);
        return pair != null && extract(entryPath, new File(dir, new File(pair.getSecond()).getName()));
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * The entries in the folders, as pairs of the entry's path and the original path.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> listItems(List<String> dirs) {
        List<StringPair> items = new ArrayList<>();
        if (dirs != null) {
            for (String dir : dirs) {
                File[] files = dir == null ? null : new File(dir).listFiles();
                if (files != null) {
                    for (File file : files) {
                        StringPair pair = file.isFile() ? findEntry(file.getAbsolutePath()) : null;
                        if (pair != null) {
                            items.add(pair);
                        }
                    }
                }
            }
        }
        return (List<T>) items;
    }

    /**
     * The entry at the path, or null when the file is no quarantine entry.
     */
    public static StringPair findEntry(String entryPath) {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(entryPath)))) {
            if (in.readInt() != MAGIC) {
                return null;
            }
            return new StringPair(entryPath, in.readUTF(), null, new int[]{in.readInt()});
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean extract(String entryPath, File target) {
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(entryPath)));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(target))) {
            if (in.readInt() != MAGIC) {
                return false;
            }
            in.readUTF();
            in.readInt();
            copyMasked(in, out);
            return true;
        } catch (IOException e) {
            Logger3.error(FileOps.class, e);
            return false;
        }
    }

    public static void copyMasked(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            for (int i = 0; i < read; i++) {
                buffer[i] ^= MASK;
            }
            out.write(buffer, 0, read);
        }
    }
}
