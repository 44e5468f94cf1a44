package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The platform: Android version checks (from Build.VERSION), the clocks, shell commands and
 * small file reads and writes. Static for the version and file helpers; registered as a
 * component for the clocks and commands so that callers reach them through the registry.
 */
public class AndroidVersion extends BaseDetector implements SessionCallbacks {
    /** Broadcast sent (inside the app only) when a switchable state has been updated. */
    public static final String ACTION_STATE_CHANGED = "unnamed.AndroidVersion.STATE_CHANGED";

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAtLeast(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    public static boolean isSdkAtLeast(int apiLevel) {
        return isAtLeast(apiLevel);
    }

    /** The Android release name, such as "14". */
    public String getVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The app's own version name, or "" when the package manager does not know it. */
    public String getVersionName() {
        Context context = ServiceLocator2.getContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (Exception e) {
            Logger3.error(AndroidVersion.class, e);
            return "";
        }
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since boot, sleep included; not changed by setting the clock. */
    public long getElapsedTime() {
        return SystemClock.elapsedRealtime();
    }

    /** How long the device has been running since boot, in milliseconds. */
    public long getUptime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Runs a shell command and returns what it printed, lines joined with "\n", or null when it
     * could not be run.
     */
    public String runCommand(String command) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command);
            process.getOutputStream().close();
            StringBuilder output = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (output.length() > 0) {
                        output.append('\n');
                    }
                    output.append(line);
                }
            } finally {
                reader.close();
            }
            process.waitFor();
            return output.toString();
        } catch (IOException e) {
            Logger3.warn(AndroidVersion.class, e);
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    public String executeCommand(String command) {
        return runCommand(command);
    }

    /** Parses url; an address without a scheme gets defaultScheme ("example.com" -> "http://example.com"). */
    public Uri buildUri(String url, String defaultScheme) {
        String address = url == null ? "" : url.trim();
        if (Uri.parse(address).getScheme() == null) {
            address = defaultScheme + "://" + address;
        }
        return Uri.parse(address);
    }

    /** Tells the app's own receivers that a switchable state was updated. */
    public void notifyStateChanged() {
        Context context = ServiceLocator2.getContext();
        Intent intent = new Intent(ACTION_STATE_CHANGED);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Restarts the app: starts its launch activity in a new task and ends this process. */
    public void reset() {
        Context context = ServiceLocator2.getContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The string resource named name, or name itself when there is none. */
    public static String localize(String name) {
        if (name == null) {
            return null;
        }
        Context context = ServiceLocator2.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }

    /** Copies input to output and closes both; false when reading or writing failed. */
    public static boolean copyStream(InputStream input, OutputStream output) {
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            Logger3.error(AndroidVersion.class, e);
            return false;
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
    }

    /** Writes all of input to the file at path (parent folders made), closing input. */
    public static boolean writeToFile(String path, InputStream input) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return copyStream(input, new FileOutputStream(file));
        } catch (IOException e) {
            Logger3.error(AndroidVersion.class, e);
            closeQuietly(input);
            return false;
        }
    }

    public static boolean writeFile(String path, byte[] data) {
        return writeToFile(path, new ByteArrayInputStream(data));
    }

    public static boolean writeBytes(String path, byte[] data) {
        return writeFile(path, data);
    }

    /** The file's text in UTF-8, or null when it can't be read. */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            if (!copyStream(new FileInputStream(file), bytes)) {
                return null;
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Logger3.error(AndroidVersion.class, e);
            return null;
        }
    }

    public static String readText(String path) {
        return readFile(path);
    }

    /** Deletes the file at path; true when it is gone afterwards. */
    public static boolean removeFile(String path) {
        File file = new File(path);
        return file.delete() || !file.exists();
    }

    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // already failed or closed
        }
    }
}
