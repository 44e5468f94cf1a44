/*
 * Runs native command 1300 with user, product, installation, token, license key and collection
 * fields, and turns the native result into a PeriodicEvent; it also reads native update progress
 * through command 1301. sendRequest puts a fixed placeholder in place of a blank token or key and
 * times the native call. After the call it notifies the progress callback on a non-retryable
 * failure, reports slow non-retryable requests to analytics, and dispatches a tracked log entry
 * for every request. Component and feature lookups all go through ComponentAccessKt with this
 * object as owner.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.quanorix.nativeapi.common.NetworkApi;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

/**
 * Calls the native implementation over the command handler.
 */
public class NativeNetworkClient implements CombinedListener, ComponentProvider4 {
    /**
     * Native result codes; this class compares only CODE_0, which it treats as success.
     */
    public interface ResultCodes {
        int CODE_MINUS_1 = -1;
        int CODE_MINUS_2 = -2;
        int CODE_0 = 0;
        int CODE_4611 = 0x1203;
        int CODE_4612 = 0x1204;
        int CODE_8705 = 0x2201;
        int CODE_8193 = 0x2001;
        int CODE_8196 = 0x2004;
        int CODE_8451 = 0x2103;
        int CODE_8453 = 0x2105;
        int CODE_12547 = 0x3103;
        int CODE_20483 = 0x5003;
        int CODE_4358 = 0x1106;
        int CODE_4119 = 0x1017;
        int CODE_4114 = 0x1012;
        int CODE_4117 = 0x1015;
    }

    /**
     * Field ids of the parcel written for command 1300 (1 to 6) and of the values read back from
     * the native callback (7 and 9 to 12).
     */
    public interface RequestFields {
        int FIELD_1 = 1;
        int FIELD_2 = 2;
        int FIELD_3 = 3;
        int FIELD_4 = 4;
        int FIELD_5 = 5;
        int FIELD_6 = 6;
        int FIELD_7 = 7;
        int FIELD_9 = 9;
        int FIELD_10 = 10;
        int FIELD_11 = 11;
        int FIELD_12 = 12;
    }

    public interface PhaseCodes {
        int PHASE_0 = 0;
        int PHASE_1 = 1;
        int PHASE_2 = 2;
    }

    public interface ModeCodes {
        int MODE_0 = 0;
        int MODE_1 = 1;
        int MODE_2 = 2;
    }

    /**
     * Optional; while it is null, non-retryable failures notify no one.
     */
    public ProgressCallback callback;

    /**
     * Runs native command 1301 and maps field 12 to a phase: 1 gives DOWNLOAD, 2 gives COMPILE,
     * and any other value, including the default 0 when the field is missing, stays INITIALIZE.
     * Fields 9 and 10 become the two long values and field 11 the text, defaulting to 0 and an
     * empty string.
     */
    public UpdateProgress getPhaseInfo() {
        NativeCommandCallback result = new NativeCommandCallback();
        NativeCommandHandler.runWithCallback(1301, result);
        UpdateProgress.Phase phase = UpdateProgress.Phase.INITIALIZE;
        int phaseCode = result.getInt(RequestFields.FIELD_12, 0);
        if (phaseCode == 1) {
            phase = UpdateProgress.Phase.DOWNLOAD;
        } else if (phaseCode == 2) {
            phase = UpdateProgress.Phase.COMPILE;
        }
        return new UpdateProgress(result.getLong(RequestFields.FIELD_9, 0L), result.getLong(RequestFields.FIELD_10, 0L),
                phase, result.getString(RequestFields.FIELD_11, ""));
    }

    public PeriodicEvent sendRequest(String userId, int productId, String installationId, String token, String licenseKey, int collection) {

        // A blank token or license key is replaced by the same placeholder, so fields 4 and 5
        // always carry a non-blank value; for example, a token of three spaces is sent as
        // OFFLINE_LICENSE.
        boolean tokenBlank = StringUtils2.isBlank(token);
        String keyValue = "OFFLINE_LICENSE";
        String tokenValue;

        if (tokenBlank) {
            tokenValue = "OFFLINE_LICENSE";
        } else {
            tokenValue = token;
        }
        if (!StringUtils2.isBlank(licenseKey)) {
            keyValue = licenseKey;
        }

        // Prepare the request data
        ParcelWriter data = new ParcelWriter();
        data.addString(RequestFields.FIELD_1, userId);
        data.addInt(RequestFields.FIELD_2, productId);
        data.addString(RequestFields.FIELD_3, installationId);
        data.addString(RequestFields.FIELD_4, tokenValue);
        data.addString(RequestFields.FIELD_5, keyValue);
        data.addInt(RequestFields.FIELD_6, collection);

        // Prepare the callback that will be filled by the native code
        NativeCommandCallback result = new NativeCommandCallback();

        int nativeResult;
        // Reset just before the native call, so the network time and request count read afterwards
        // relate to this call.
        NetworkApi.resetStatistics();
        // The uptime clock is used, so changes to the wall clock do not distort the measured
        // duration.
        long before = SystemClock.uptimeMillis();

        nativeResult = NativeCommandHandler
                .runCommand(1300, data, result);

        long diff = SystemClock.uptimeMillis() - before;

        PeriodicEvent event;

        // Parse the result
        if (nativeResult == ResultCodes.CODE_0) {
            // On success the event code comes from field 7 of the callback, or -1 if the native
            // side did not set it; on failure the native result itself becomes the code.
            event = new PeriodicEvent(result.getInt(RequestFields.FIELD_7, -1));
        } else {
            // For result -13, only whether each of the four inputs is blank is logged, not their
            // values.
            if (nativeResult == -13) {
                Logger3.errorWithArgs(NativeNetworkClient.class, "${764}", StringUtils2.isBlank(userId),
                        StringUtils2.isBlank(installationId), StringUtils2.isBlank(tokenValue),
                        StringUtils2.isBlank(keyValue));
            }
            event = new PeriodicEvent(nativeResult);
        }

        // The callback fires only for a non-zero code that isRetryable rejects, and only if a
        // callback is set.
        if (event.getCode() != 0 &&
                !event.isRetryable() &&
                callback != null) {
            callback.onProgress();
        }

        // Slow-request logging also skips retryable results, and collection 0 is reported as the
        // first try.
        if (!event.isRetryable() &&
                isSlowRequest(diff, diff - NetworkApi.getNetworkTime())) {
            logSlowRequest(event.getCode(), diff, collection == 0);
        }

        // Every request is logged, success or failure, with the token and key as they stand after
        // placeholder substitution.
        getViewModel2(EventDispatcher2.class).dispatchTracked(
                ApplicationLogCategory.class, "UMN: ",
                userId, productId, installationId, tokenValue, keyValue, event.getCode());
        return event;
    }

    /**
     * Skips the report when the native status message mentions a socket timeout or an unknown
     * host. Otherwise it sends one analytics value with the code as four hex digits and the times
     * in seconds. For example, code 8193, diff 65000 ms and network time 12000 ms give R:2001
     * SUM:65.0 NET:12.0.
     */
    public final void logSlowRequest(int code, long diff, boolean firstTry) {
        String statusMessage = NetworkApi.getStatusMessage();
        if (!statusMessage.contains("SocketTimeoutException") && !statusMessage.contains("UnknownHostException")) {
            long networkTime = NetworkApi.getNetworkTime();
            Object[] values = new Object[8];
            values[0] = code;
            double d = diff;
            values[1] = d / 1000.0d;
            double d2 = networkTime;
            values[2] = d2 / 1000.0d;
            values[3] = getPresenter(NetworkUtils.class).isWifiConnected();
            values[4] = Boolean.valueOf(firstTry);
            values[5] = getPresenter(ScreenStateProvider.class).isScreenOn();
            values[6] = NetworkApi.getRequestCount();
            values[7] = statusMessage;
            String value = StringUtils2.formatWith(false,
                    "R:%04X SUM:%.1f NET:%.1f WIFI:%b FIRST:%b SCR:%b REQ:%d STAT:%s", values);
            getViewModel2(AnalyticsTracker.class).trackScreenWithValue(ReportEvent.UPDATE_TIME, value);
        }
    }

    /**
     * Sets a progress callback.
     *
     * @param progressCallback The callback.
     */
    public void setCallback(ProgressCallback progressCallback) {
        this.callback = progressCallback;
    }

    /**
     * Notified when a request fails with a result that cannot be retried.
     */
    public interface ProgressCallback {
        void onProgress();
    }

    @Override
    public void refresh() {
        NoOpEventHandler.onEvent(this);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    /**
     * The second argument is the elapsed time minus the network time, as sendRequest passes it.
     * For example, 45000 ms in total with 10000 ms on the network gives 35000 > 30000, which
     * counts as slow; any total above 60000 ms is slow regardless.
     */
    public final boolean isSlowRequest(long diff, long netDelay) {
        return netDelay > 30000L || diff > 60000L;
    }

    /**
     * Each lookup casts the ComponentAccessKt result without a check, so a mismatch between the
     * requested class and the registered object fails at the call site.
     */
    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
