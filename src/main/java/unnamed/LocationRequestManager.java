/*
 * Answers location requests either at once from the cached fix or by queueing them until a fix
 * recent and accurate enough arrives, they time out, or location becomes unavailable. While any
 * request is queued or the reference counter is active, a location session runs with GPS and a
 * system flag forced on. Their previous values are saved first and written back when the manager
 * goes idle. Every reply is posted through the core component as a LocationResult2 with status OK,
 * FAILED or TIMEOUT. Dispatch, cancel, fail and expire each end by stopping the session if no work
 * remains.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.commands.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class LocationRequestManager extends AbstractFeatureHandler {

    /**
     * Holds received fixes; read for every reply and reset when the manager goes idle.
     */
    public LocationTracker2 locationSource;
    /**
     * These two fields hold the values captured by saveSettings before the overrides, written back
     * by restoreSettings.
     */
    public boolean savedGpsEnabled;
    public boolean savedSystemFlag;
    /**
     * Created lazily by getSession and set back to null when idle, so the next start uses a new
     * session.
     */
    public LocationSession locationSession;
    /**
     * One listener instance reused for every requestUpdates call.
     */
    public LocationSession.LocationListener locationListener;
    /**
     * Raised by onPause and lowered by onResume; while active, hasPendingWork keeps the session
     * alive even with an empty queue.
     */
    public ReferenceCounter2 requestState;
    /**
     * Requests waiting for a fix, a timeout or a failure; the loops below remove matched entries
     * in place.
     */
    public Queue<ThrottledItem> pendingRequests;

    public LocationRequestManager() {
        locationSource = new LocationTracker2(new LocationComparator());
        locationSession = null;
        locationListener = location -> LocationRequestManager.this.onLocationReceived(location);
        requestState = new ReferenceCounter2();
        pendingRequests = new LinkedList();
    }

    /**
     * Stamps the request with the current time so handleRequest can judge the cached fix against
     * it.
     */
    private void submitRequest(ObservedSetting v) {
        handleRequest(new ThrottledItem(v, getTimeProvider().getTime()));
    }

    private void onLocationReceived(DeviceLocation deviceLocation) {
        locationSource.addLocation(deviceLocation);
        dispatchReadyRequests();
    }

    private void onLocationChanged(DeviceLocation deviceLocation) {
        locationSource.addLocation(deviceLocation);
        dispatchReadyRequests();
    }

    private void failAllWithStatus() {
        failRequests(resolveLocationStatus());
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1636}")
    public void cancelRequest(ObservedSetting v) {
        // Removes every queued request whose setting equals v, duplicates included, then stops the
        // session if nothing else remains.
        Iterator<ThrottledItem> it = pendingRequests.iterator();
        while (it.hasNext()) {
            if (it.next().getConfig().equals(v)) {
                it.remove();
            }
        }
        endSessionIfIdle();
    }

    public final void postResult(LocationResult2 w) {
        getCoreComponent().execute(PreferenceKeys2.LOCATION_RESULT_SETTING, w);
    }

    public final TimeProvider getTimeProvider() {
        return getPresenter(TimeProvider.class);
    }

    public final LocationResult2.FailureReason resolveLocationStatus() {
        // Checks run in order GPS, network location, permissions, Play services, and the first
        // failure wins: with GPS off and permissions missing the reason is GPS_DISABLED. If every
        // check passes the reason is UNKNOWN.
        LocationResult2.FailureReason status = null;
        if (!isGpsEnabled()) {
            status = LocationResult2.FailureReason.GPS_DISABLED;
        }
        else if (!isNetworkLocationEnabled()) {
            status = LocationResult2.FailureReason.NETWORK_LOCATION_DISABLED;
        }
        else if (!getViewModel2(PermissionRules.class).hasPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")) {
            status = LocationResult2.FailureReason.LOCATION_PERMISSION_MISSING;
        }
        else if (!PlayServicesCheck.isAvailable()) {
            status = LocationResult2.FailureReason.PLAY_SERVICES_MISSING;
        }
        return status != null ? status : LocationResult2.FailureReason.UNKNOWN;
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1635}")
    public void onRequestReceived(ObservedSetting v) {
        // Submission is posted to the main-thread executor instead of running inside the handler
        // call.
        MainThreadExecutor.getInstance().postTask(() -> submitRequest(v));
    }

    public final LocationProbe getLocationSettings() {
        return ServiceLocator2.getModule(LocationProbe.class);
    }

    public final LocationSession getSession() {
        if (locationSession == null) {
            locationSession = new LocationSession();
        }
        return locationSession;
    }

    public final void dispatchReadyRequests() {
        long now = getTimeProvider().getTime();
        DeviceLocation currentLocation = locationSource.getLocation();
        // Ready requests are collected first and replied to afterwards, so posting results cannot
        // disturb the queue iteration.
        Queue ready = new LinkedList();
        Iterator<ThrottledItem> it = pendingRequests.iterator();
        while (it.hasNext()) {
            ThrottledItem item = it.next();
            // Example: a request whose minimum interval has passed is still kept if the current
            // fix is less accurate than its limit.
            if (item.isMinIntervalElapsed(now) && currentLocation.isAccuracyWithin(item.getRetryLimit())) {
                ready.add(item);
                it.remove();
            }
        }
        Iterator it2 = ready.iterator();
        while (it2.hasNext()) {
            ThrottledItem item2 = (ThrottledItem) it2.next();
            postResult(new LocationResult2(item2.getConfig(), LocationResult2.ResultStatus.OK, currentLocation));
        }
        endSessionIfIdle();
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1637}")
    public void enqueueRequest(ObservedSetting v) {
        // Unlike handleRequest, this always queues without checking the cached fix and only asks
        // for the last location, without saving settings, applying overrides or requesting
        // continuous updates.
        ThrottledItem item = new ThrottledItem(v, getTimeProvider().getTime());
        pendingRequests.add(item);
        scheduleLocationUpdate(item);
        registerSessionListener();
    }

    public final void failRequests(LocationResult2.FailureReason reason) {
        // Copies the queue so each pending request gets exactly one FAILED result with the given
        // reason, then removes only the copied entries.
        List list = new LinkedList(pendingRequests);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ThrottledItem item = (ThrottledItem) it.next();
            postResult(new LocationResult2(item.getConfig(), LocationResult2.ResultStatus.FAILED, locationSource.getLocation(), reason));
        }
        pendingRequests.removeAll(list);
        endSessionIfIdle();
    }

    public final void handleRequest(ThrottledItem item) {
        DeviceLocation currentLocation = locationSource.getLocation();
        // The cache answers only when the fix is recent relative to the request's timestamp and
        // accurate enough; otherwise the request is queued, rechecks are scheduled and the session
        // starts.
        if (currentLocation.isRecentWithin(item.getTimestamp()) && currentLocation.isAccuracyWithin(item.getRetryLimit())) {
            postResult(new LocationResult2(item.getConfig(), LocationResult2.ResultStatus.OK, currentLocation));
            return;
        }
        pendingRequests.add(item);
        scheduleLocationUpdate(item);
        startSession();
    }

    public final void expireTimedOutRequests() {
        // Same collect-then-reply pattern as dispatchReadyRequests, driven by each request's
        // timeout.
        long now = getTimeProvider().getTime();
        Queue expired = new LinkedList();
        Iterator<ThrottledItem> it = pendingRequests.iterator();
        while (it.hasNext()) {
            ThrottledItem item = it.next();
            if (item.isTimeoutReached(now)) {
                expired.add(item);
                it.remove();
            }
        }
        Iterator it2 = expired.iterator();
        while (it2.hasNext()) {
            ThrottledItem item2 = (ThrottledItem) it2.next();
            // Timed-out replies use getLocationOrLatest instead of getLocation.
            postResult(new LocationResult2(item2.getConfig(), LocationResult2.ResultStatus.TIMEOUT, locationSource.getLocationOrLatest()));
        }
        endSessionIfIdle();
    }

    public final boolean hasPendingWork() {
        // The manager is busy while the counter is active or any request is queued;
        // endSessionIfIdle stops nothing until both are false.
        return requestState.isActive() || !pendingRequests.isEmpty();
    }

    public final boolean isGpsEnabled() {
        return getLocationSettings().isGpsProviderEnabled();
    }

    public final boolean isNetworkLocationEnabled() {
        return getLocationSettings().isNetworkProviderEnabled();
    }

    public final boolean isSessionActive() {
        if (locationSession != null) {
            if (locationSession.isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The system flag saved, forced on and restored is the value of EventBus.isWifiEnabled.
     */
    public final boolean isSystemFlagEnabled() {
        return EventBus.isWifiEnabled();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1564}")
    public void onSettingsChanged() {
        // Requests fail here only when a session runs and both GPS and network location are off;
        // with either provider on, they keep waiting.
        if (isSessionActive() && !isGpsEnabled()) {
            if (!isNetworkLocationEnabled()) {
                failRequests(resolveLocationStatus());
            }
        }
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1638}")
    public void onTimeoutCheck(ExecutableTask<?, ?> task) {
        expireTimedOutRequests();
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1633}")
    public void onPause() {
        // Each onPause keeps location on until a matching onResume brings the counter back down.
        requestState.increment();
        startSession();
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${1634}")
    public void onResume() {
        requestState.decrement();
        endSessionIfIdle();
    }

    public final void registerSessionListener() {
        getSession().requestLastLocation(location -> LocationRequestManager.this.onLocationChanged(location));
    }

    public void restoreSettings() {
        // Both setters write only when the value differs, so restoring an unchanged value does
        // nothing.
        setGpsEnabled(savedGpsEnabled);
        setSystemFlag(savedSystemFlag);
    }

    public void saveSettings() {
        savedSystemFlag = isSystemFlagEnabled();
        savedGpsEnabled = isGpsEnabled();
    }

    public final void scheduleLocationUpdate(ThrottledItem item) {
        // Schedules an alarm command keyed to the request's timestamp and a delayed dispatch on
        // the main thread, so queued requests are rechecked even if no new fix arrives.
        getPresenter(AlarmScheduler.class).scheduleCommand(new ExecutableTask<>(SettingKeys3.configLinkEighth), item.getTimestamp(), 24);
        MainThreadExecutor.getInstance().postDelayed(() -> LocationRequestManager.this.dispatchReadyRequests(), 5000L);
    }

    public final void setGpsEnabled(boolean b) {
        if (isGpsEnabled() != b) {
            getLocationSettings().setGpsProviderAllowed(b);
        }
    }

    public final void setSystemFlag(boolean b) {
        if (isSystemFlagEnabled() != b) {
            EventBus.setEnabled(b);
        }
    }

    public final void startSession() {
        // Guarded so repeated starts do not overwrite the saved values; saving must come before
        // applyOverrides or restoreSettings would write back the forced values.
        if (!isSessionActive()) {
            saveSettings();
            applyOverrides();
            // If location is disabled while the session runs, every pending request fails with the
            // resolved reason.
            getSession().setOnDisabledListener(() -> LocationRequestManager.this.failAllWithStatus());
            getSession().requestLastLocation(locationSource::addLocation);
            getSession().requestUpdates(locationListener);
        }
    }

    public final void endSessionIfIdle() {
        // Updates are removed and settings restored only for an active session, but cached fixes
        // and the session object are cleared either way, so the next start begins fresh.
        if (!hasPendingWork()) {
            if (isSessionActive()) {
                getSession().removeUpdates();
                restoreSettings();
            }
            locationSource.reset();
            locationSession = null;
        }
    }

    public void applyOverrides() {
        setGpsEnabled(true);
        setSystemFlag(true);
    }
}
