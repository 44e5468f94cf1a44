package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriUtil {
    public static Uri getFileUri(Context context, String filePath) {
        return getUri(context, filePath, false);
    }

    @SuppressLint("NewApi")
    public static Uri getUri(Context context, String filePath, boolean needsDisableCheckForUri) {
        if (!AndroidVersion.isAtLeast(Build.VERSION_CODES.N)) {
            return getFileUriFromPath(filePath);
        }
        if (!needsDisableCheckForUri || !disableFileUriExposureCheck()) {
            return getFileProviderUri(context, filePath);
        }
        return getFileUriFromPath(filePath);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static Uri getFileProviderUri(Context context, String filePath) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePath));
    }

    public static Uri getFileUriFromPath(String filePath) {
        return Uri.parse("file://" + new File(filePath));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static boolean disableFileUriExposureCheck() {
        boolean result = false;
        try {
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null, new Object[0]);
            result = true;
        } catch (Exception ex) {
            Logger3.error(FileUriUtil.class, "${530}", ex);
        }
        return result;
    }
}
