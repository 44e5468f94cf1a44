/*
 * Tracks the capture sessions of a camera device in three lock-guarded sets (active, configured
 * and closing), plus a map from each session to its output surfaces. Callers move sessions between
 * the sets with the mark, add and remove methods, and the getters return list copies taken under
 * the lock so readers can iterate without holding it. The exposed camera StateCallback reacts to a
 * disconnect or an error by posting a pass to the supplied executor, and that pass tells the
 * callback of every closing and active session that it has closed.
 */
package unnamed;

import android.hardware.camera2.CameraDevice;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class CameraSessionTracker {
    /**
     * The executor that runs the close-all pass started from onDisconnected and onError.
     */
    @NonNull
    public final Executor executor;
    /**
     * The single monitor that guards all three session sets and sessionOutputs; each access to
     * them in this class synchronizes on it.
     */
    public final Object lock = new Object();
    @GuardedBy("mLock")
    public final Set<CaptureSession> activeSessions = new LinkedHashSet<>();
    @GuardedBy("mLock")
    public final Set<CaptureSession> configuredSessions = new LinkedHashSet<>();
    @GuardedBy("mLock")
    public final Set<CaptureSession> closingSessions = new LinkedHashSet<>();
    @GuardedBy("mLock")
    public final Map<CaptureSession, List<DeferrableSurface>> sessionOutputs = new HashMap<>();
    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        // Snapshots the closing sessions first and then the active ones into one ordered set under
        // the lock, so a session in both sets is notified once, in its closing position. It does
        // not clear the sets.
        private void closeAllSessions() {
            Set<CaptureSession> sessions = new LinkedHashSet<>();
            synchronized (CameraSessionTracker.this.lock) {
                sessions.addAll(new LinkedHashSet<>(CameraSessionTracker.this.closingSessions));
                sessions.addAll(new LinkedHashSet<>(CameraSessionTracker.this.activeSessions));
            }
            // The callbacks run after the lock is released, so other threads can use the tracker
            // while they run.
            CameraSessionTracker.closeSessions(sessions);
        }

        public final void scheduleClose() {
            CameraSessionTracker.this.executor.execute(() -> closeAllSessions());
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onOpened(@NonNull CameraDevice camera) {
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onDisconnected(@NonNull CameraDevice camera) {
            scheduleClose();
        }

        @Override // android.hardware.camera2.CameraDevice.StateCallback
        public void onError(@NonNull CameraDevice camera, int i) {
            scheduleClose();
        }
    };

    public CameraSessionTracker(@NonNull Executor executor) {
        this.executor = executor;
    }

    @NonNull
    public CameraDevice.StateCallback getStateCallback() {
        return this.stateCallback;
    }

    @NonNull
    public List<CaptureSession> getActiveSessions() {
        List<CaptureSession> arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList<>(this.activeSessions);
        }
        return arrayList;
    }

    @NonNull
    public List<CaptureSession> getConfiguredSessions() {
        List<CaptureSession> arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList<>(this.configuredSessions);
        }
        return arrayList;
    }

    @NonNull
    public List<CaptureSession> getClosingSessions() {
        List<CaptureSession> arrayList;
        synchronized (this.lock) {
            arrayList = new ArrayList<>(this.closingSessions);
        }
        return arrayList;
    }

    /**
     * Adding to the active set also drops the session from the closing set, so this call never
     * leaves a session in both.
     */
    public void markActive(@NonNull CaptureSession session) {
        synchronized (this.lock) {
            this.activeSessions.add(session);
            this.closingSessions.remove(session);
        }
    }

    /**
     * Removes the session from the active and configured sets only; the closing set and
     * sessionOutputs are cleared separately by removeClosing and removeOutputs.
     */
    public void removeSession(@NonNull CaptureSession session) {
        synchronized (this.lock) {
            this.activeSessions.remove(session);
            this.configuredSessions.remove(session);
        }
    }

    public void markConfigured(@NonNull CaptureSession session) {
        synchronized (this.lock) {
            this.configuredSessions.add(session);
        }
    }

    public void addClosing(@NonNull CaptureSession session) {
        synchronized (this.lock) {
            this.closingSessions.add(session);
        }
    }

    public void removeClosing(@NonNull CaptureSession session) {
        synchronized (this.lock) {
            this.closingSessions.remove(session);
        }
    }

    public void removeOutputs(@NonNull CaptureSession session) {
        synchronized (this.lock) {
            this.sessionOutputs.remove(session);
        }
    }

    /**
     * Stores or replaces the session's surface list and returns a copy of the whole map after the
     * put. For example, with outputs already stored for A, putting B returns a map that holds both
     * A and B. The map is copied but the lists in it are the same objects.
     */
    public Map<CaptureSession, List<DeferrableSurface>> putOutputs(@NonNull CaptureSession session, @NonNull List<DeferrableSurface> outputs) {
        Map<CaptureSession, List<DeferrableSurface>> hashMap;
        synchronized (this.lock) {
            this.sessionOutputs.put(session, outputs);
            hashMap = new HashMap<>(this.sessionOutputs);
        }
        return hashMap;
    }

    /**
     * Static so that the state callback can pass it a snapshot; it calls each session's own
     * callback in the set's iteration order.
     */
    public static void closeSessions(@NonNull Set<CaptureSession> sessions) {
        for (CaptureSession session : sessions) {
            session.getCallback().onSessionClosed(session);
        }
    }
}
