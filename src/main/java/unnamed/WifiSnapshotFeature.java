/*
 * Builds a JSON snapshot of the connected Wi-Fi network and registers it with the server.
 * refreshSnapshot runs only when the feature is enabled, Wi-Fi is up, location permission holds
 * and no rejection has arrived within the last day. A cached snapshot keyed by a hash of SSID and
 * BSSID is reused while it is under a week old. Otherwise one is loaded from the Room database or
 * built on the task queue and handed to processSnapshot. A snapshot that was never stored is first
 * sent as a fingerprint request, and on success it is stamped, cached, saved and uploaded. Upload
 * is skipped for public networks or JSON already registered.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;
import android.util.JsonWriter;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.core.location.LocationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quanorix.ems.connectedhome.networksnapshots.core.db.NetworkSnapshotDatabase;
import com.quanorix.framework.commands.Handler;

import java.io.IOException;
import java.io.StringWriter;

public class WifiSnapshotFeature extends AbstractFeatureHandler implements ToggleScreen {
    /**
     * Built lazily by getDatabase.
     */
    public NetworkSnapshotDatabase database;
    public OperationTask taskQueue;
    /**
     * In-memory cache keyed by NetworkKeys.hash of SSID and BSSID; it starts empty for each
     * instance.
     */
    public SparseArray<NetworkSnapshot> snapshotsByKey = new SparseArray<>();

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1580}")
    private void onFeatureEnabled() {
        // Turning the feature on also triggers an immediate refresh.
        setToggleState(true);
    }

    private NetworkSnapshot loadOrCreateSnapshot(String ssid, String bssid, int networkId) throws Exception {
        return findOrCreateSnapshot(ssid, bssid, networkId);
    }

    /**
     * Returns null because the task lambda must produce a value.
     */
    private Void saveToDatabase(NetworkSnapshot networkSnapshot) throws Exception {
        getDatabase().getSnapshotDao().insert(networkSnapshot);
        return null;
    }

    /**
     * Static accessors below let the anonymous listeners reach these members.
     */
    public static void storeSnapshotOf(WifiSnapshotFeature wifiSnapshotFeature, NetworkSnapshot networkSnapshot) {
        wifiSnapshotFeature.storeSnapshot(networkSnapshot);
    }

    public static void uploadSnapshotOf(WifiSnapshotFeature wifiSnapshotFeature, NetworkSnapshot networkSnapshot) {
        wifiSnapshotFeature.uploadSnapshot(networkSnapshot);
    }

    public static PropertyStoreAdapter stateComponentOf(WifiSnapshotFeature wifiSnapshotFeature) {
        return wifiSnapshotFeature.getStateComponent();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1585}")
    private void onPermissionGranted(String permission) {
        // Only a fine location grant retriggers a refresh, because hasLocationPermission checks
        // that permission.
        if ("android.permission.ACCESS_FINE_LOCATION".equals(permission)) {
            refreshSnapshot();
        }
    }

    @Override
    public void setToggleState(boolean enabled) {
        // Stored before refreshing, so isEnabled inside refreshSnapshot already sees true.
        getStateComponent().put(AppSettings.enableSendNetworkSnapshots, enabled);
        if (enabled) {
            refreshSnapshot();
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    public void refreshSnapshot() {
        if (isEnabled() && isEnabledByFlag() && isWifiConnected() && hasLocationPermission()) {
            // During the cooldown nothing is loaded or uploaded.
            if (isScanCooldownActive()) {
                return;
            }
            final String ssid = getComponent(WifiNetworkInfo.class).getSsid();
            final String bssid = getComponent(WifiNetworkInfo.class).getBssid();
            // The same hash serves as the cache key and as the networkId stored in the database,
            // so both lookups agree.
            final int hash = NetworkKeys.hash(ssid, bssid);
            NetworkSnapshot cachedSnapshot = this.snapshotsByKey.get(hash);
            // A missing or week-old entry is reloaded off the caller's path; a fresh one is
            // uploaded directly.
            if (!isSnapshotFresh(cachedSnapshot)) {
                OperationTask.Builder builder = new OperationTask.Builder();
                builder.setTask(() -> loadOrCreateSnapshot(ssid, bssid, hash));
                builder.setResultCallback((ResultCallback6<NetworkSnapshot>) snapshot -> processSnapshot(snapshot));
                getViewModel2(TaskScheduler2.class).submit(getTaskQueue(), builder);
                return;
            }
            uploadSnapshot(cachedSnapshot);
        }
    }

    public final NetworkSnapshot findOrCreateSnapshot(String ssid, String bssid, int networkId) {
        // A database row is reused only while fresh; a new snapshot gets no timestamp here,
        // because storeSnapshot sets it.
        NetworkSnapshot snapshot = getDatabase().getSnapshotDao().getByNetworkId(networkId);
        if (!isSnapshotFresh(snapshot)) {
            snapshot = new NetworkSnapshot();
            snapshot.setRawSnapshot(buildSnapshotJson());
            snapshot.setNetworkId(networkId);
            snapshot.setNetworkName(ssid);
            snapshot.setRouterMacAddress(bssid);
        }
        return snapshot;
    }

    public final String buildSnapshotJson() {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        try {
            WifiNetworkInfo wifiNetworkInfo = getComponent(WifiNetworkInfo.class);
            // Produces
            // {"version":1,"adapter":{"type":"wifi","mac":..},"gateway":{"mac":bssid},"wifi":{"ssid":..,"encryption_type":..},"network":{"is_public":false}}.
            jsonWriter.beginObject().name("version").value(1L).name("adapter").beginObject().name("type").value("wifi").name("mac").value(wifiNetworkInfo.getMacAddress()).endObject().name("gateway").beginObject().name("mac").value(wifiNetworkInfo.getBssid()).endObject().name("wifi").beginObject().name("ssid").value(wifiNetworkInfo.getSsid()).name("encryption_type").value(getEncryptionType()).endObject().name("network").beginObject().name("is_public").value(false).endObject().endObject();
        } catch (IOException e) {
            // On failure the JSON written so far is returned.
            Logger3.error(getClass(), e);
        }
        return stringWriter.toString();
    }

    public final NetworkSnapshotDatabase getDatabase() {
        if (this.database == null) {
            RoomDatabase.Builder databaseBuilder = Room.databaseBuilder(getApplicationContext(), NetworkSnapshotDatabase.class, "network-snapshots-db");
            // Without this, Room throws IllegalStateException when queried on the main thread.
            databaseBuilder.allowMainThreadQueries();
            this.database = (NetworkSnapshotDatabase) databaseBuilder.build();
        }
        return this.database;
    }

    public final OperationTask getTaskQueue() {
        if (this.taskQueue == null) {
            // Created once and shared by the load task and the save task.
            this.taskQueue = new OperationTask("");
        }
        return this.taskQueue;
    }

    public final String getEncryptionType() {
        LiveData<ThreatEntry> observeState = getRouter(WifiStateModule.class).observeState();
        // Falls back to UNKNOWN until the Wi-Fi state module has published a value.
        if (observeState.getValue() == null) {
            return WifiSecurityType.UNKNOWN.name();
        }
        return observeState.getValue().getCategory().name();
    }

    public final void processSnapshot(@NonNull NetworkSnapshot networkSnapshot) {
        // A zero timestamp means the snapshot has never passed through storeSnapshot, so it is
        // fingerprinted first.
        if (networkSnapshot.getTimestamp() == 0) {
            BaseRequest<NetworkSnapshot> networkFingerprintRequest = new NetworkFingerprintRequest(networkSnapshot);
            networkFingerprintRequest.setListener(new BaseRequest.RequestOptions<NetworkSnapshot>() {
                @Override
                public void onSuccess(SuccessResult<NetworkSnapshot> successResult) {
                    // Stores before uploading, so the cache already holds the stamped snapshot.
                    WifiSnapshotFeature.storeSnapshotOf(WifiSnapshotFeature.this, successResult.getResult());
                    WifiSnapshotFeature.uploadSnapshotOf(WifiSnapshotFeature.this, successResult.getResult());
                }

                @Override
                public void onError(long code) {
                    // Remember when the server rejected the request, so that no new snapshot is sent for a day
                    if (538984449L == code) {
                        long rejectTime = WifiSnapshotFeature.this.getViewModel2(TimeProvider.class).now();
                        WifiSnapshotFeature.this.getViewModel2(PropertyStoreAdapter.class).put(AppSettings.lastEcpQosRejectReceivedTime, rejectTime);
                    }
                }
            });
            ConfigFactory.saveSettings(networkFingerprintRequest);
            return;
        }
        // Snapshots that already carry a timestamp, such as fresh database rows, skip
        // fingerprinting.
        this.snapshotsByKey.put(networkSnapshot.getNetworkId(), networkSnapshot);
        uploadSnapshot(networkSnapshot);
    }

    public final boolean isScanCooldownActive() {
        // 86400000 ms is one day; a rejection at time T with now at T + 3 h gives 10800000, which
        // is less, so the cooldown is active.
        return 86400000L > getViewModel2(TimeProvider.class).now() - getViewModel2(PropertyStoreAdapter.class).get(AppSettings.lastEcpQosRejectReceivedTime).longValue();
    }

    public final boolean isWifiConnected() {
        return getComponent(NetworkUtils.class).isWifiConnected();
    }

    public final boolean hasLocationPermission() {
        if (AndroidVersion.isSdkAtLeast(27)) {
            // From API 27 the fine location permission is required, and from API 28 location
            // services must also be on; older versions always pass.
            return getViewModel2(PermissionRules.class).hasPermissions("android.permission.ACCESS_FINE_LOCATION") && (!AndroidVersion.isSdkAtLeast(28) || LocationManagerCompat.isLocationEnabled((LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE)));
        }
        return true;
    }

    // A snapshot stays fresh for a week after its timestamp
    public final boolean isSnapshotFresh(NetworkSnapshot networkSnapshot) {
        // 604800000 ms is seven days; a snapshot with timestamp 0 is fresh only within a week of
        // the epoch, so it always counts as stale.
        return networkSnapshot != null && networkSnapshot.getTimestamp() + 604800000L > getViewModel2(TimeProvider.class).now();
    }

    public final void uploadSnapshot(NetworkSnapshot networkSnapshot) {
        // A null snapshot or a blank JSON string is never uploaded.
        if (networkSnapshot != null && !StringUtils2.isBlank(networkSnapshot.getRawSnapshot())) {
            // A network the server calls public is not registered, nor JSON equal to the last
            // registered payload, so the same JSON is not registered twice.
            if (networkSnapshot.isPublicNetwork()) {
                return;
            }
            if (networkSnapshot.getRawSnapshot().equals(getStateComponent().get(AppSettings.monetizationLastRegisterNetworkId))) {
                return;
            }
            final BaseRequest<Void> registerNetworkDeviceRequest = new RegisterNetworkDeviceRequest(networkSnapshot.getRawSnapshot(), getComponent(WifiNetworkInfo.class).getMacAddress());
            registerNetworkDeviceRequest.setListener(new BaseRequest.RequestOptions<Void>() {
                @Override
                public void onSuccess(SuccessResult<Void> successResult) {
                    // The JSON is recorded only on success, so a failed upload is retried on a
                    // later refresh.
                    WifiSnapshotFeature.stateComponentOf(WifiSnapshotFeature.this).put(AppSettings.monetizationLastRegisterNetworkId, networkSnapshot.getRawSnapshot());
                }

                @Override
                public void onError(long code) {
                }
            });
            ConfigFactory.saveSettings(registerNetworkDeviceRequest);
        }
    }

    public final void storeSnapshot(NetworkSnapshot networkSnapshot) {
        // The timestamp is set before caching, so isSnapshotFresh sees the snapshot as fresh at
        // once; the database insert runs later on the queue.
        networkSnapshot.setTimestamp(getViewModel2(TimeProvider.class).now());
        this.snapshotsByKey.put(networkSnapshot.getNetworkId(), networkSnapshot);
        OperationTask.Builder builder = new OperationTask.Builder();
        builder.setTask(() -> saveToDatabase(networkSnapshot));
        getViewModel2(TaskScheduler2.class).submit(getTaskQueue(), builder);
    }

    public final boolean isEnabled() {
        return getStateComponent().get(AppSettings.enableSendNetworkSnapshots).booleanValue();
    }

    @Override
    public boolean isToggleOn() {
        // Reports whether any value is stored under the key, even false, whereas isEnabled reads
        // the value itself.
        return getStateComponent().contains(AppSettings.enableSendNetworkSnapshots);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ToggleScreen.class;
    }
}
