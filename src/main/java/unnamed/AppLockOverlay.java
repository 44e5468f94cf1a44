/*
 * Shows a lock screen over a locked app and tracks one pending authorization request at a time.
 * setListener stores the request, then either launches the authorization activity through a
 * one-shot PendingIntent or draws the lock as an overlay window through refresh. refresh attaches
 * or updates a FrameLayout container via the overlay manager and hands it to the lazily built
 * AuthorizationViewController. Success callbacks from that controller and from the intruder alert
 * view exclude the package, clear pendingAuth, emit resultSignal and remove the overlay. The back
 * key and the home, recents and gesture broadcasts clear pendingAuth and schedule removal one
 * second later, which a new refresh cancels.
 */
package unnamed;

import static android.os.Build.VERSION.SDK_INT;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.quanorix.ems.applock.gui.activities.AppLockAuthorizationActivity;
import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.commands.Handler;

public class AppLockOverlay extends MainEventHandler implements VersionCheckController, AuthorizationViewController.ThemeChangeListener, AuthorizationViewController.AuthorizationListener, IntruderAlertView.Listener {

    /**
     * Pending authorization request, cleared once it is resolved or dismissed.
     */
    public LockedAppInfo pendingAuth;
    /**
     * Set to null whenever an authorization completes; checkForUpdate hands this same instance to
     * observers.
     */
    public final TypedLiveData<Void> resultSignal;
    /**
     * Kept as one stored reference so cancelRemoval cancels the very instance scheduleRemoval
     * posted, since each evaluation of a method reference creates a new object.
     */
    public final Task removeTask;

    /**
     * Built on demand by getIntruderPresenter and dropped by removeOverlay, so each new overlay
     * gets a fresh one.
     */
    @Nullable
    public IntruderAlertView alertPresenter;

    /**
     * Non-null only while the overlay window is attached; the handlers below use it as the check
     * that an overlay is showing.
     */
    @Nullable
    public ViewGroup container;

    /**
     * Built on demand by getOverlayController and reset together with container.
     */
    @Nullable
    public AuthorizationViewController presenter;

    public AppLockOverlay() {
        this.removeTask = this::removeOverlay;
        resultSignal = new TypedLiveData<>();
    }

    public final void scheduleRemoval() {
        // Removal waits 1000 ms; refresh calls cancelRemoval first, so an overlay shown again
        // within that time is not torn down.
        MainThreadExecutor.getInstance().postDelayed(this.removeTask, 1000L);
    }

    public final void cancelRemoval() {
        MainThreadExecutor.getInstance().cancelTask(this.removeTask);
    }

    public final void removeOverlay() {
        if (container != null) {
            // With overlay support, a successful removal drops the view and both presenters so the
            // next refresh builds new ones, and unregisters the receiver that refresh registered.
            // On failure all fields keep their values and only a message is logged.
            if (getOverlayManager().isSupported()) {
                if (getOverlayManager().removeView(container)) {
                    container = null;
                    presenter = null;
                    alertPresenter = null;
                    getApplicationContext().unregisterReceiver(closeDialogsReceiver);
                } else {
                    MessageBuilder.create().setTag(this.getClass())
                            .flush("${503}");
                }
            } else {
                // Without overlay support the lock lives in dialogs, so those are dismissed
                // instead.
                getDialogManager().dismissAll();
            }
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return VersionCheckController.class;
    }

    public final EventDispatcher2 getAnalytics() {
        return getViewModel2(EventDispatcher2.class);
    }

    public final ScanEventForwarder getLogger() {
        return getViewModel2(ScanEventForwarder.class);
    }

    public final MessageView getStatus() {
        return getRouter(MessageView.class);
    }

    public final DialogManager getDialogManager() {
        return getRouter(DialogManager.class);
    }

    public final ScanRepository getSettings() {
        return getRouter(ScanRepository.class);
    }

    public final AntiTheftController getOverlayManager() {
        return getPresenter(AntiTheftController.class);
    }

    public final IntruderAlert getIntruderState() {
        return getRouter(IntruderAlert.class);
    }

    @Override
    public LiveValue<Void> checkForUpdate() {
        // Returns the shared signal rather than a new one, so every observer sees each completion.
        return resultSignal;
    }

    @Override
    public void setListener(@NonNull LockedAppInfo authRequest) {
        // Stored first so the later callbacks and createContainer can read the package.
        this.pendingAuth = authRequest;

        String packageName = authRequest.getPackageName();
        // shouldSkipAuthorization is true on P for every package and on Q and later for every
        // package but the settings app; those draw the overlay window, while older releases and
        // the settings app on Q and later launch the authorization activity.
        if (shouldSkipAuthorization(packageName)) {
            refresh();
        } else {
            Intent intent = AppLockAuthorizationActivity.createIntent(getApplicationContext(), authRequest, getThemeRes());
            // FLAG_ONE_SHOT lets the intent fire once; it is sent right away below.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // A cancelled intent is logged and reported as failed, but the lock event and status
            // below still run.
            try {
                pendingIntent.send();
                this.getAnalytics().dispatchTracked(AuthorizationEventSource.class, "AUTHORIZATION ACTIVITY STARTED");
            } catch (PendingIntent.CanceledException ex) {
                MessageBuilder.create().setTag(this.getClass())
                        .setThrowable(ex)
                        .flush("${500}");
                this.getAnalytics().dispatchTracked(AuthorizationEventSource.class, "AUTHORIZATION ACTIVITY FAILED");
            }
        }

        // Reached on both paths, so every request is logged as locked.
        this.getAnalytics().dispatchTracked(AppLockLog.class, "APPLICATION LOCKED", packageName);

        this.getStatus().showInfo(packageName);
    }

    @Override
    public void cancelCheck() {
        // Builds the authorization view controller first if it does not exist yet.
        this.getOverlayController().resumeComponent();
    }

    @Handler(declaredIn = EventTypes.class, key = "SCREEN_ORIENTATION_CHANGED")
    public void onOrientationChanged(int newConfiguration) {
        // Redraws only while an overlay is attached and a request is pending; refresh recomputes
        // the full-screen size, which differs after rotation above O.
        if (container != null) {
            if (pendingAuth != null) {
                this.refresh();
            }
        }
    }

    @Override
    public void onThemeChanged() {
        // Flips the stored dark flag that getThemeRes reads, so the refresh below redraws in the
        // other theme.
        this.getSettings().setRunning(!this.getSettings().isRunning());
        if (pendingAuth != null) {
            this.refresh();
        }
    }

    @Override
    public void onAuthorizationFailed(int authType) {
        // Failure leaves the overlay and pendingAuth in place, so the user can try again.
        this.getLogger().forwardStep(602);

        this.getStatus().setStatus(authType);
        this.getAnalytics().dispatchTracked(AuthorizationEventSource.class, "AUTHORIZATION FAILED", LockNameFormatter.getLockTypeName(authType));
    }

    @Override
    public void onAuthorizationSucceeded(int authType) {
        // With a stored intruder photo the alert is drawn over the container and the request stays
        // pending until onIntruderAlertResolved; if no container is attached, nothing completes
        // here.
        if (this.getIntruderState().hasPhoto()) {
            if (container != null) {
                this.getIntruderPresenter().show(container,
                        this.getIntruderState().getPhoto(),
                        this.getThemeRes()
                );
                this.getAnalytics().dispatchTracked(AppLockLog.class, "Intruder alert displayed");
            }
        } else if (pendingAuth != null) {
            // The package name is read before pendingAuth is cleared on the next line.
            this.getSettings().addExclusion(pendingAuth.getPackageName());

            pendingAuth = null;
            resultSignal.setValue(null);
            removeOverlay();
        }

        // The step, status and analytics run whether or not the intruder alert was shown.
        this.getLogger().forwardStep(601);

        this.getStatus().setProgress(authType);
        this.getAnalytics().dispatchTracked(AuthorizationEventSource.class, "AUTHORIZATION SUCCESSFUL", LockNameFormatter.getLockTypeName(authType));

    }

    @Override
    public void onIntruderAlertResolved() {
        // Completes the request the same way as the no-photo branch of onAuthorizationSucceeded.
        this.getIntruderState().onAlertResolved();

        if (pendingAuth != null) {
            this.getSettings().addExclusion(pendingAuth.getPackageName());

            pendingAuth = null;
            resultSignal.setValue(null);
            removeOverlay();
        }
    }

    public final @StyleRes
    int getThemeRes() {
        // A running flag selects the dark theme; otherwise the light one.
        return this.getSettings().isRunning() ? R.style.Aura_Theme_Dark : R.style.Aura_Theme_Light;
    }

    public final void refresh() {
        // Cancels any pending delayed removal so the overlay about to be shown is not removed a
        // second later.
        cancelRemoval();

        if (getOverlayManager().isSupported()) {
            // By default, place popup into certain window area
            int width = AntiTheftController.defaultSize;
            int height = AntiTheftController.defaultSize;

            int flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

            // KITKAT is API 19, so API 20 and later add LAYOUT_IN_SCREEN. Above O means API 27 and
            // later, where a 1080x2340 screen gives width 1080 and height 2340 plus NO_LIMITS; API
            // 26 keeps defaultSize for both.
            if (SDK_INT > Build.VERSION_CODES.KITKAT) {
                flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

                if (SDK_INT > Build.VERSION_CODES.O) {
                    // Above O the overlay covers the whole screen.
                    Point screen = DeviceUtils.getScreenSize(getApplicationContext());
                    width = screen.x;
                    height = screen.y;
                    flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                }
            }

            // An attached container is updated in place; otherwise a new one is created and
            // attached.
            if (this.container != null) {
                addOverlayView(width, height, flags);
            } else {
                createContainer(width, height, flags);
            }

            IntentFilter ifilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            // Registered only when a container is attached after the steps above; removeOverlay
            // unregisters it.
            if (this.container != null) {
                getApplicationContext().registerReceiver(closeDialogsReceiver, ifilter);
            }
        } else {
            this.getDialogManager().dismissAll();
        }
    }

    public final void createContainer(int width, int height, int flags) {
        // The anonymous subclass intercepts the back key for the whole overlay.
        container = new FrameLayout(this.getApplicationContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // Consume the back button and go to the home screen.

                boolean result;
                // Only the release of the back key is consumed; the press and all other keys
                // follow normal dispatch.
                if ((container != null) && (KeyEvent.KEYCODE_BACK == event.getKeyCode()) && (KeyEvent.ACTION_UP == event.getAction())) {
                    // Navigate to Home
                    HomeLauncher.startHome(AppLockOverlay.this.getEnvironment());
                    // Clearing pendingAuth first stops orientation and theme callbacks from
                    // redrawing during the one-second delay.
                    pendingAuth = null;
                    scheduleRemoval();

                    result = true;
                } else {
                    result = super.dispatchKeyEvent(event);
                }

                return result;
            }
        };

        // Uses the same size, window type, animation, gravity and flags that addOverlayView passes
        // to updateView.
        boolean attached = getOverlayManager().attachView(
                container,
                width,
                height,
                AntiTheftController.windowType,
                android.R.style.Animation,
                3,
                Gravity.TOP | Gravity.START,
                flags
        );

        if (attached) {
            // Needs pendingAuth to be set, because its package gives the icon of the authorization view.
            this.getOverlayController().show(this.container, pendingAuth.getParentPackageName(), this.getThemeRes());
        } else {
            // Reset so that refresh skips the receiver registration and later callbacks see no
            // overlay.
            this.container = null;
            MessageBuilder.create().setTag(this.getClass())
                    .flush("${501}");
        }
    }

    /**
     * Requires pendingAuth to be set, since a successful update shows the view for its parent
     * package.
     */
    public final void addOverlayView(int width, int height, int flags) {
        if (container != null) {
            boolean added = getOverlayManager().updateView(
                    container,
                    width,
                    height,
                    AntiTheftController.windowType,
                    android.R.style.Animation,
                    3,
                    Gravity.TOP | Gravity.START,
                    flags
            );

            if (added) {
                this.getOverlayController().show(this.container, pendingAuth.getParentPackageName(), this.getThemeRes());
            } else {
                // A failed update keeps the container as it is and only logs.
                MessageBuilder.create().setTag(this.getClass())
                        .flush("${502}");
            }
        }
    }

    public final AuthorizationViewController getOverlayController() {
        // Built once and reused: the fingerprint component only on M and later, pattern and PIN
        // always, and this object listens for authorization and theme changes.
        if (presenter == null) {
            AuthorizationViewController.Builder builder = new AuthorizationViewController.Builder(new AppLockController());
            builder.addComponentIf(SDK_INT >= Build.VERSION_CODES.M, FingerprintAuthComponent::new);
            builder.addComponent(new PatternAuthorizationComponent());
            builder.addComponent(new PinAuthorizationPresenter());
            builder.setAuthorizationListener(this);
            builder.setThemeChangeListener(this);
            presenter = builder.build();
        }

        return presenter;
    }

    public final IntruderAlertView getIntruderPresenter() {
        if (alertPresenter == null) {
            IntruderAlertView.Builder builder = new IntruderAlertView.Builder();
            builder.setListener(this);
            alertPresenter = builder.build();
        }
        return alertPresenter;
    }

    /**
     * Example: on Q with "COM.ANDROID.SETTINGS" the ignore-case match gives false; on P any
     * package gives true; below P always false.
     */
    public final boolean shouldSkipAuthorization(String packageName) {
        // From P on, except for the settings app from Q on
        return (
                SDK_INT >= Build.VERSION_CODES.P
                        && (SDK_INT < Build.VERSION_CODES.Q ||
                        !StringUtils2.equalsIgnoreCase("com.android.settings", packageName))
        );
    }

    // Removes the overlay when the user leaves via home, recent apps or a gesture
    public final BroadcastReceiver closeDialogsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                String reason = intent.getStringExtra("reason");
                // A missing reason is ignored; home, recents and gesture clear the request and
                // schedule removal, any other reason does nothing.
                if (reason != null) {
                    switch (reason) {
                        case "homekey":
                        case "recentapps":
                        case "fs_gesture":
                            pendingAuth = null;
                            scheduleRemoval();
                        default:
                    }
                }
            }
        }
    };

}
