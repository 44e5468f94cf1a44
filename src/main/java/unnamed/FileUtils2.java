package unnamed;

import com.quanorix.framework.proguard.Keep;
import com.quanorix.framework.proguard.KeepForTests;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.zip.ZipFile;

@KeepForTests
public class FileUtils2 {

    private FileUtils2() {
        // No instances
    }

    /**
     * Closes given resource quietly without throwing exceptions
     */
    public static void closeQuietly(Closeable closeable) {
        // A null resource is ignored and any IOException from close is swallowed.
        if (closeable != null) {
            if (Closeable.class.isInstance(closeable)) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // do nothing
                }
            } else {
                ReflectionHelper.invokeMethod(closeable, "close");
            }
        }
    }

    /**
     * Closes given resource quietly without throwing exceptions
     */
    public static void closeZipQuietly(ZipFile zipFile) {
        if (zipFile != null) {
            if (Closeable.class.isInstance(zipFile)) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    // do nothing
                }
            } else {
                ReflectionHelper.invokeMethod(zipFile, "close");
            }
        }
    }

    /**
     * Copies the input stream to the output stream and closes both of them
     *
     * @param input  input stream
     * @param output output stream
     */
    public static void copyStream(InputStream input, OutputStream output) {
        // Both streams are closed even when reading or writing fails. Errors are logged, never
        // thrown, so the output may hold only part of the input.
        try {
            // Copies in chunks of 4096 bytes; read returns -1 at end of stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } catch (Exception ex) {
            Logger3.error(FileUtils2.class, "${15}", ex);
        } finally {
            FileUtils2.closeQuietly(input);
            FileUtils2.closeQuietly(output);
        }
    }

    /**
     * Read text file with default charset. If we cannot read file such as in situation when file does not exist, null is returned instead of exception
     *
     * @return null or complete text file
     */
    public static String readFileText(File inputFile) {
        // Maps the whole file read-only and decodes it with the platform default charset. An empty
        // file gives "", and a missing or unreadable file gives null.
        FileInputStream stream = null;

        String output = null;
        try {
            stream = new FileInputStream(inputFile);
            FileChannel fc = stream.getChannel();
            MappedByteBuffer buffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            output = Charset.defaultCharset().decode(buffer).toString();
        } catch (IOException ex) {
            // do nothing
        } finally {
            closeQuietly(stream);
        }
        return output;
    }

    /**
     * Load content of whole file
     *
     * @param inputFile file for loading
     * @return byte[] representation of whole file or null when it fails
     */
    public static byte[] readFileBytes(File inputFile) {
        // A missing file makes the constructor throw, which returns null. An empty file gives a
        // zero-length array.
        FileInputStream stream = null;
        byte[] text = null;
        try {
            stream = new FileInputStream(inputFile);
            byte[] buffer = new byte[(int) inputFile.length()];
            stream.read(buffer);
            text = buffer;
        } catch (IOException e) {
            // do nothing
            return null;
        } finally {
            closeQuietly(stream);
        }
        return text;
    }

    /**
     * Writes text to file and assure that data will physically written
     *
     * @param fileToSave destination
     * @param content    writes text in UTF-8
     */
    public static void writeFileUtf8(final File fileToSave, final String content) {
        writeFileWithEncoding(fileToSave, content, "UTF-8");
    }

    /**
     * Writes text to file and assure that data will physically written
     *
     * @param fileToSave destination
     * @param content    writes text in defined encoding
     * @param encoding   text encoding to use
     */
    public static void writeFileWithEncoding(final File fileToSave, final String content, String encoding) {
        // Overwrites any existing content. The sync forces the bytes to storage before the stream
        // is closed.
        FileOutputStream fileOutputStream = null;
        try {
            if (!fileToSave.exists()) {
                fileToSave.createNewFile();
            }
            fileOutputStream = new FileOutputStream(fileToSave);
            // An unknown encoding name throws UnsupportedEncodingException, an IOException, which
            // is logged. A null content is not caught here.
            fileOutputStream.write(content.getBytes(encoding));
            fileOutputStream.getFD().sync();
        } catch (FileNotFoundException ex) {
            Logger3.error(FileUtils2.class, "${16}", ex);
        } catch (SecurityException ex) {
            Logger3.error(FileUtils2.class, "${17}", ex);
        } catch (IOException ex) {
            Logger3.error(FileUtils2.class, ex);
        } finally {
            closeQuietly(fileOutputStream);
        }
    }

    /**
     * @param stream input stream
     * @return string representation of input stream content
     */
    @Keep
    public static String readStream(InputStream stream) {
        // Uses the default charset. Lines are joined with "\n" and no trailing newline is added,
        // so "a\r\nb\n" becomes "a\nb". A read error returns the text read so far.
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(stream));
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
                if (line != null) {
                    sb.append("\n");
                }
            }
        } catch (IOException ex) {
            // do nothing
        } finally {
            closeQuietly(br);
        }
        return sb.toString();
    }
}
