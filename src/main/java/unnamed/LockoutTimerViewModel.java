/*
 * Enforces a growing wait after repeated failed authentications and publishes the remaining wait
 * as LiveData. onPrepare attaches observers to the screen lock module and, from API 23, to
 * fingerprint results; onDeactivated removes them. Each result goes through onAttemptResult. A
 * success resets both counters. The fifth failure in a row while no timer runs starts a countdown
 * taken from LOCKOUT_DELAYS at the current level, and a fingerprint LOCKOUT starts one at once.
 */
package unnamed;

import android.os.Build;
import android.os.CountDownTimer;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public class LockoutTimerViewModel extends AbstractFeatureHandler implements ElapsedTimeSource {

    /**
     * Wait per lockout level, in milliseconds; levels past the end reuse the last entry, so the
     * wait caps at 600000.
     */
    public static final long[] LOCKOUT_DELAYS = new long[]{
            30000,  // 30s
            60000,  // 1m
            120000, // 2m
            240000, // 4m
            300000, // 5m
            600000  // 10m
    };

    /**
     * Set by startLockout and cleared in onFinish; while it is non-null, failed attempts are not
     * counted.
     */
    public CountDownTimer timer;

    /**
     * Consecutive failures since the last success or lockout; set back to 0 when it reaches 5.
     */
    public int failedAttempts;
    /**
     * Index into LOCKOUT_DELAYS for the next lockout; it rises each time a lockout starts and is
     * reset only by a success.
     */
    public int lockoutLevel;

    public MutableLiveValue<Long> remainingTime = new MutableLiveValue<>(0L);
    /**
     * Kept as fields so that the exact same observer instances can be passed to removeObserver
     * later.
     */
    public Observer<Boolean> lockScreenObserver = value -> onScreenLockChanged(value);
    public Observer<OperationResult2> authResultObserver = result -> onAuthResult(result);

    @Override
    public void onDeactivated() {
        super.onDeactivated();

        unregisterListeners();
    }

    @Override
    public void onPrepare() {
        super.onPrepare();

        registerListeners();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ElapsedTimeSource.class;
    }

    @Override
    public LiveData<Long> getElapsedTime() {
        return remainingTime;
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public final FingerprintStatus getFingerprintModule() {
        return getRouter(FingerprintStatus.class);
    }

    public final CustomerCareApi getScreenLockModule() {
        return getRouter(CustomerCareApi.class);
    }

    public final void startLockout(long duration) {
        cancelTimer();

        // A duration of 0 or less only cancels any running timer and starts nothing.
        if (duration > 0) {
            // Ticks every 1000 ms and posts the milliseconds left; onFinish posts 0 so observers
            // see that the wait is over.
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTime.postValue(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    remainingTime.postValue(0L);
                    timer = null;
                }
            };
            timer.start();

            notifyWaitingPeriod(duration);
        }
    }

    public final void notifyWaitingPeriod(long duration) {
        // Integer division drops the remainder, e.g. 30000 ms gives 30 in the
        // WAITING_PERIOD_STARTED event.
        String seconds = StringUtils2.format("%s seconds", duration / 1000);
        getComponent(EventDispatcher2.class).dispatchTracked(AuthorizationEventSource.class, "WAITING_PERIOD_STARTED", seconds);
    }

    public final void escalateLockout() {
        failedAttempts = 0;
        long[] delays = LOCKOUT_DELAYS;

        // Reads the level and then increments it, e.g. at level 7, Math.min(7, 5) selects index 5,
        // which is 600000 ms.
        startLockout(delays[Math.min(lockoutLevel++, delays.length - 1)]);
    }

    public final void onAuthResult(OperationResult2 result) {
        switch (result) {
            case SUCCEEDED:
                onAttemptResult(true);
                break;
            // LOCKOUT starts the next wait directly, skipping the count of five failures.
            case LOCKOUT:
                escalateLockout();
                break;
            case FAILED:
                onAttemptResult(false);
                break;
        }
    }

    public final void onScreenLockChanged(boolean success) {
        onAttemptResult(success);
    }

    public final void registerListeners() {
        registerScreenLock();

        // Fingerprint results are observed only from API 23 on, matching registerFingerprint's
        // @RequiresApi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerFingerprint();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void registerFingerprint() {
        // observeForever has no lifecycle owner, so the observer stays until unregisterFingerprint
        // removes it.
        getFingerprintModule().getAuthorizationResults().observeForever(authResultObserver);
    }

    public final void registerScreenLock() {
        getScreenLockModule().getPremiumEnabled().observeForever(lockScreenObserver);
    }

    public final void onAttemptResult(boolean success) {
        if (success) {
            failedAttempts = 0;
            lockoutLevel = 0;
        } else if (timer == null && ++failedAttempts == 5) {
            failedAttempts = 0;
            long[] delays = LOCKOUT_DELAYS;

            startLockout(delays[Math.min(lockoutLevel++, delays.length - 1)]);
        }
    }

    public final void unregisterListeners() {
        unregisterScreenLock();

        // Uses the same version check as registration, so removal mirrors exactly what was added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unregisterFingerprint();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final void unregisterFingerprint() {
        getFingerprintModule().getAuthorizationResults().removeObserver(authResultObserver);
    }

    public final void unregisterScreenLock() {
        getScreenLockModule().getPremiumEnabled().removeObserver(lockScreenObserver);
    }
}
