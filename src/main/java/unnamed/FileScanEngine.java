package unnamed;

import com.quanorix.nativeapi.framework.NativeCommandHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The native scanner for one scan run: it sends each object (an app archive, a file, or every file
 * under a named directory) to the engine with the run's trigger and options, counts what it
 * scanned and found, and keeps the detections until getTasks() takes them.
 */
public class FileScanEngine implements TaskController {
    /** Scans one object. */
    public static final int COMMAND_SCAN = 1001;

    public interface FieldIds {
        int TRIGGER = 1;
        int OPTIONS = 2;
        int PATH = 3;
        int THREAT_NAME = 4;
        int THREAT_FLAGS = 5;
        int HASH = 6;
    }

    public final int trigger;
    public ScanFlags options = new ScanFlags();
    public final List<KeyedBlob> found = new LinkedList<>();
    public final ScanProgress state = new ScanProgress();
    public int scannedCount;
    public int detectedCount;
    public volatile boolean running;
    public volatile boolean terminated;

    public FileScanEngine(int trigger) {
        this.trigger = trigger;
    }

    /**
     * Loads the engine's detection modules; 0 when they are ready for scanning.
     */
    public static native int nativeLoad();

    /**
     * Sets the options of the next scans. False once the scan has been aborted.
     */
    @Override
    public boolean enqueue(ScanFlags flags) {
        if (terminated) {
            return false;
        }
        options = flags;
        return true;
    }

    /**
     * Scans an app: path is its archive; the other values name the app for the caller only.
     */
    @Override
    public void addTask(String path, String content, int mode, String file) {
        scanAll(new File[]{new File(path)});
    }

    /**
     * Scans one file.
     */
    @Override
    public void pauseTask(String path) {
        scanAll(new File[]{new File(path)});
    }

    @Override
    public void removeTask(String name) {
        removeTasks(new String[]{name});
    }

    /**
     * Scans the named files and every file under the named directories.
     */
    @Override
    public void removeTasks(String[] names) {
        List<File> files = new ArrayList<>();
        for (String name : names) {
            collectFiles(new File(name), files);
        }
        scanAll(files.toArray(new File[0]));
    }

    public final void collectFiles(File file, List<File> files) {
        File[] children = file.listFiles();
        if (children == null) {
            if (file.isFile()) {
                files.add(file);
            }
            return;
        }
        for (File child : children) {
            collectFiles(child, files);
        }
    }

    /**
     * Stops before the next object once the scan is aborted. The progress percent is the share of
     * the objects done.
     */
    public final void scanAll(File[] files) {
        running = true;
        try {
            for (int i = 0; i < files.length && !terminated; i++) {
                scanObject(files[i]);
                synchronized (this) {
                    state.update((i + 1) * 100 / files.length, scannedCount, detectedCount, files[i].getPath());
                }
            }
        } finally {
            running = false;
        }
    }

    /**
     * An object the engine cannot read is not counted.
     */
    public final void scanObject(File file) {
        ParcelWriter input = new ParcelWriter();
        input.addInt(FieldIds.TRIGGER, trigger);
        input.addInt(FieldIds.OPTIONS, options.getBits());
        input.addString(FieldIds.PATH, file.getPath());
        NativeCommandCallback answer = new NativeCommandCallback();
        if (NativeCommandHandler.runCommand(COMMAND_SCAN, input, answer) != 0) {
            return;
        }
        synchronized (this) {
            scannedCount++;
            String threatName = answer.getString(FieldIds.THREAT_NAME);
            if (threatName != null) {
                detectedCount++;
                found.add(new KeyedBlob(threatName, file.getPath(), answer.getInt(FieldIds.THREAT_FLAGS, 0),
                        answer.getBytes(FieldIds.HASH)));
            }
        }
    }

    /**
     * Takes the detections found since the last call.
     */
    @Override
    public synchronized List<KeyedBlob> getTasks() {
        List<KeyedBlob> result = new ArrayList<>(found);
        found.clear();
        return result;
    }

    @Override
    public synchronized ScanProgress getState() {
        return state;
    }

    /**
     * Drops the detections not yet taken.
     */
    @Override
    public synchronized void clearAll() {
        found.clear();
    }

    /**
     * Ends a step: the counts and the detections not yet taken start again from nothing. An abort
     * stays in force.
     */
    @Override
    public synchronized void resetAll() {
        found.clear();
        scannedCount = 0;
        detectedCount = 0;
        state.update(0, 0, 0, "");
    }

    /**
     * The scan tasks call this from cancel() while the engine is running or idle: it aborts the
     * scan, as stop() does.
     */
    @Override
    public void start() {
        stop();
    }

    /**
     * Aborts the scan: the object being scanned is finished, no other is started.
     */
    @Override
    public void stop() {
        terminated = true;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isIdle() {
        return !running && !terminated;
    }

    @Override
    public boolean isTerminated() {
        return terminated;
    }
}
