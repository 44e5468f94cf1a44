package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Static file and directory helpers. Failures are logged and reported through the return value,
 * never thrown.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The canonical path, or the absolute path when it can't be resolved. */
    public static String getCanonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /** The path with "." and ".." and links resolved (see getCanonicalPath). */
    public static String normalizePath(String path) {
        return getCanonicalPath(new File(path));
    }

    /** The last segment of path: "/a/b.txt" gives "b.txt". */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    /** The extension of the file name, without the dot, "" when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1) : "";
    }

    public static boolean isApk(String path) {
        return "apk".equals(getExtension(path).toLowerCase(Locale.US));
    }

    /** Makes the folders above file; true when they exist afterwards. */
    public static boolean createParentDirs(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    /** Makes the file (and the folders above it) when it is not there yet. */
    public static boolean prepareFile(File file) {
        try {
            return createParentDirs(file) && (file.exists() || file.createNewFile());
        } catch (IOException e) {
            Logger3.error(FileUtils.class, e);
            return false;
        }
    }

    public static boolean prepareFile(String path) {
        return prepareFile(new File(path));
    }

    /** Makes the folder; with clean set, what it holds is deleted first. */
    public static boolean prepareDirectory(String path, boolean clean) {
        File dir = new File(path);
        if (clean) {
            clearDirectory(dir, true);
        }
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes what the folder holds; folders inside it only when recursive is set. */
    public static void clearDirectory(File dir, boolean recursive) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                if (recursive) {
                    deleteRecursively(file);
                }
            } else {
                file.delete();
            }
        }
    }

    /** Deletes the file or the folder with all it holds; true when it is gone. */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            clearDirectory(file, true);
        }
        return file.delete() || !file.exists();
    }

    public static boolean deleteDirectory(File dir) {
        return deleteRecursively(dir);
    }

    public static boolean deleteFile(File file) {
        return file.delete() || !file.exists();
    }

    public static boolean deleteFile(String path) {
        return deleteFile(new File(path));
    }

    public static boolean delete(File file) {
        return deleteFile(file);
    }

    public static boolean delete(String path) {
        return deleteFile(new File(path));
    }

    /** Deletes the file at path; a folder with what it holds when recursive is set. */
    public static boolean delete(String path, boolean recursive) {
        File file = new File(path);
        return recursive ? deleteRecursively(file) : deleteFile(file);
    }

    /** The files in the folder at path, [] when it is not a readable folder. */
    public static List<File> listFiles(String path) {
        return listFiles(path, null);
    }

    public static List<File> listFiles(String path, FilenameFilter filter) {
        List<File> result = new ArrayList<>();
        File[] files = filter == null ? new File(path).listFiles() : new File(path).listFiles(filter);
        if (files != null) {
            for (File file : files) {
                result.add(file);
            }
        }
        return result;
    }

    public static List<File> listFilesMatching(String path, FilenameFilter filter) {
        return listFiles(path, filter);
    }

    public static List<File> listMatchingFiles(String path, FilenameFilter filter) {
        return listFiles(path, filter);
    }

    /** Copies source to target (made with its folders); true on success. */
    public static boolean copy(File source, File target) {
        if (!createParentDirs(target)) {
            return false;
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copyStream(in, out);
            return true;
        } catch (IOException e) {
            Logger3.error(FileUtils.class, e);
            return false;
        }
    }

    /** Copies the file; a target that is a folder gets the file under its own name. */
    public static boolean copyFile(String sourcePath, String targetPath) {
        File source = new File(sourcePath);
        File target = new File(targetPath);
        if (target.isDirectory()) {
            target = new File(target, source.getName());
        }
        return copy(source, target);
    }

    /** Writes text (UTF-8) to the file at path, replacing what it held. */
    public static boolean writeText(String path, String text) {
        return write(path, text, false);
    }

    /** Adds text and a line break at the end of the file at path. */
    public static boolean appendLine(String path, String text) {
        return write(path, text + "\n", true);
    }

    private static boolean write(String path, String text, boolean append) {
        File file = new File(path);
        if (!createParentDirs(file)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger3.error(FileUtils.class, e);
            return false;
        }
    }

    /** Unpacks the zip file into the folder; an entry whose path leads outside it is skipped. */
    public static boolean unzip(String zipPath, String targetDir) {
        File dir = new File(targetDir);
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else if (createParentDirs(out)) {
                    try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                        copyStream(in, os);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Logger3.error(FileUtils.class, e);
            return false;
        }
    }

    public static boolean extract(String zipPath, String targetDir) {
        return unzip(zipPath, targetDir);
    }

    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
