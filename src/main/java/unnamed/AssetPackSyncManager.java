/*
 * Keeps registered asset packs in step with the status service. Switching sync from off to on
 * triggers one background request for the status of every registered pack. A successful result is
 * handed back to the registry through SyncListeners, and a failure is only logged.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AssetPackSyncManager {

    public static final AssetPackLogger log = new AssetPackLogger("AssetPackManager");
    public final ConfigStore packStateRegistry;
    public final ValueProvider<SplitInstallService> statusProvider;
    public final SyncPreferences syncPreferences;
    public final ValueProvider<Executor> executorProvider;

    public AssetPackSyncManager(
            ConfigStore packStateRegistry,
            ValueProvider<SplitInstallService> statusProvider,
            SyncPreferences syncPreferences,
            com.google.android.play.core.splitinstall.p legacyManager,
            NetworkClient networkClient,
            PreferencesStore sharedPrefs,
            PendingIntentHandler intentHandler,
            ValueProvider<Executor> executorProvider) {
        new Handler(Looper.getMainLooper());
        this.packStateRegistry = packStateRegistry;
        this.statusProvider = statusProvider;
        this.syncPreferences = syncPreferences;
        this.executorProvider = executorProvider;
    }

    public final void setSyncEnabled(boolean enabled) {
        // Read before the write, so only an off-to-on change starts a sync. Enabling twice syncs
        // once, and disabling never syncs.
        boolean wasEnabled = syncPreferences.isEnabled();
        syncPreferences.setEnabled(enabled);
        if (enabled && !wasEnabled) {
            syncActivePacks();
        }
    }

    public final void syncActivePacks() {
        // The request and both of its listeners run on executors taken from executorProvider. The
        // set of registered packs is read when the task runs, not when this method is called. A
        // failure is logged and not retried.
        executorProvider.get().execute(() -> {
            Task2 task = statusProvider.get().requestStatus(packStateRegistry.getRegisteredPacks());
            task.addOnSuccessListener(executorProvider.get(), SyncListeners.createSuccessListener(packStateRegistry));
            task.addOnFailureListener(executorProvider.get(), e -> log.error(String.format("Could not sync active asset packs. %s", e)));
        });
    }
}
