/*
 * Loads font data into read-only memory-mapped ByteBuffers, either from a raw resource or from a
 * content URI. For a resource, createFontBufferFromResource makes a uniquely named temp file in
 * the cache directory, copies the resource into it through copyResourceToFile and
 * copyStreamToFile, maps it with mapFileToBuffer, and then deletes the file. When a step fails,
 * the public methods mostly return null or false rather than throwing, so callers must check the
 * result.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP_PREFIX})
public class FontFileUtils {
    // A null argument is ignored and an IOException from close is swallowed, so this can sit in
    // finally blocks without replacing an earlier exception or return value.
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    @Nullable
    @RequiresApi(19)
    public static ByteBuffer createFontBufferFromResource(Context context, Resources resources, int resId) {
        ByteBuffer buffer;
        // Null here means there is no cache directory or all 100 candidate names were taken;
        // either way no buffer can be built.
        File tempFile = createTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (copyResourceToFile(tempFile, resources, resId)) {
                buffer = mapFileToBuffer(tempFile);
                return buffer;
            }
            return null;
        } finally {
            // Runs whether the copy or the map failed or succeeded, so no temp file is left
            // behind. When mapping succeeded, the mapping was made before the delete.
            tempFile.delete();
        }
    }

    public static boolean copyResourceToFile(File file, Resources resources, int resId) {
        InputStream inputStream = null;
        try {
            // The stream is closed in the finally block even when the copy fails.
            inputStream = resources.openRawResource(resId);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // Disk writes are allowed on this thread only for the copy; the previous policy is put
        // back in the finally block.
        StrictMode.ThreadPolicy allowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            // Append is false, so any earlier content of the file is overwritten.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] bytes = new byte[1024];
            while (true) {
                // Copies in chunks of up to 1024 bytes until read returns -1. For example, a
                // 2500-byte resource is written as 1024, 1024 and 452 bytes.
                int read = inputStream.read(bytes);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(bytes, 0, read);
            }
            return true;
        } catch (IOException e) {
            // The failure is logged and reported as false. A partly written file may remain;
            // deleting it is the caller's job.
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(allowThreadDiskWrites);
        }
    }

    @Nullable
    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids keep concurrent callers apart. For example, pid 1234 and tid
        // 5678 try ".font1234-5678-0" through ".font1234-5678-99".
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                // createNewFile returns false when the name already exists. That case, like an
                // IOException, moves on to the next index.
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException ignored) {
            }
        }
        return null;
    }

    @Nullable
    @RequiresApi(19)
    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor;
        try {
            // Opened read-only; the signal can cancel the open. An IOException here, or a null
            // descriptor, gives null.
            parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", cancellationSignal);
            if (parcelFileDescriptor == null) {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        MappedByteBuffer map;
        try {
            FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            try {
                FileChannel channel = fileInputStream.getChannel();
                long size = channel.size();
                // Maps the whole file from offset 0. If mapping throws, the stream is closed and
                // the error rethrown to the handlers below.
                map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
                throw error;
            }
            fileInputStream.close();
        } catch (IOException e) {
            try {
                parcelFileDescriptor.close();
            } catch (Throwable ignored) {
            }
            return null;
        } catch (Throwable error) {
            try {
                parcelFileDescriptor.close();
            } catch (Throwable ignored) {
            }
            throw error;
        }
        // The descriptor is closed after mapping. If that close fails, the mapping is discarded
        // and null is returned.
        if (parcelFileDescriptor != null) {
            try {
                parcelFileDescriptor.close();
            } catch (IOException e) {
                return null;
            }
        }
        return map;
    }

    @Nullable
    @RequiresApi(19)
    public static ByteBuffer mapFileToBuffer(File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            MappedByteBuffer map;
            try {
                FileChannel channel = fileInputStream.getChannel();
                map = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            } catch (Throwable error) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
                throw error;
            }
            fileInputStream.close();
            return map;
        } catch (IOException e) {
            return null;
        }
    }
}
