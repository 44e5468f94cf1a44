/*
 * Shows an app lock suggestion as a system overlay window and records the user's choice for the
 * app. onStateChanged stores the app's LockedAppInfo, cancels any pending delayed update and shows
 * the overlay. Lock, cancel, the back key, or a home, recents or gesture close of system dialogs
 * each set the app PROTECTED or UNPROTECTED, store it through the scan repository, and remove the
 * overlay either at once or after 300 ms. A receiver for closing system dialogs is registered when
 * the window is shown and unregistered after the window is removed. Whether the suggestion is
 * enabled is kept in a preference.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

public class ProtectionOverlayPage extends MainEventHandler implements ToggleFeature, AppLockSuggestionView.Listener {
    /**
     * Created lazily by getOverlayManager, with this page as listener, and reused for later shows.
     */
    @Nullable
    public AppLockSuggestionView overlayManager;
    /**
     * Set while an overlay window is attached, null otherwise; the back-key, orientation and
     * update paths all check it first.
     */
    public ViewGroup overlayContainer;
    /**
     * Last state handed to onStateChanged; each choice handler changes its protection state and
     * stores it again.
     */
    public LockedAppInfo protectionState;

    /**
     * The same Task instance is both posted and cancelled, so cancelTask can find a delayed update
     * queued by postDelayedUpdate.
     */
    public final Task updateRunnable = () -> updateOverlay();

    public final BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                // Only these three reasons count as leaving the overlay; a missing reason or any
                // other reason is ignored.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    switch (reason) {
                        case "fs_gesture":
                        case "recentapps":
                        case "homekey":
                            protectionState.setProtectionState(LockedAppInfo.ProtectionState.UNPROTECTED);
                            getController().addScanResult(protectionState);
                            // Removal waits 300 ms through the shared Task, which onStateChanged
                            // cancels if a new state arrives first.
                            postDelayedUpdate();
                            break;
                    }
                }
            }
        }
    };


    /**
     * The user chose to lock: the app is marked protected and stored, the message view is asked to
     * warn about its package, and the overlay is removed at once.
     */
    @Override
    public void onLock() {
        protectionState.setProtectionState(LockedAppInfo.ProtectionState.PROTECTED);
        getController().addScanResult(protectionState);
        getSettings().showWarning(protectionState.getPackageName());
        updateOverlay();
    }

    public final DialogManager getNavigator() {
        return getRouter(DialogManager.class);
    }

    @Override
    public void onCancel() {
        protectionState.setProtectionState(LockedAppInfo.ProtectionState.UNPROTECTED);
        getController().addScanResult(protectionState);
        updateOverlay();
    }

    public final AppLockSuggestionView getOverlayManager() {
        if (overlayManager == null) {
            AppLockSuggestionView.Builder builder = new AppLockSuggestionView.Builder();
            builder.setListener(this);
            overlayManager = builder.build();
        }
        return overlayManager;
    }

    public final AntiTheftController getWindowManagerHelper() {
        return getPresenter(AntiTheftController.class);
    }

    public final MessageView getSettings() {
        return getRouter(MessageView.class);
    }

    @Override
    public boolean isEnabled() {
        return getPreferences().get(AppLockSettings.appLockShowSuggestionDialog);
    }

    /**
     * Rebuilds the overlay only if one is showing, because showOverlay reads the current display
     * size above Android O.
     */
    @Handler(declaredIn = EventTypes.class, key = "SCREEN_ORIENTATION_CHANGED")
    public void onScreenOrientationChanged(int orientation) {
        if (overlayContainer != null) {
            showOverlay();
        }
    }

    /**
     * Above Android O the window takes the full display size; otherwise both sides use the
     * controller's default size. When the controller is not active, any dialogs are dismissed
     * instead and no window is added.
     */
    public final void showOverlay() {
        if (getWindowManagerHelper().isActive()) {
            int width = AntiTheftController.defaultSize;
            int height = AntiTheftController.defaultSize;
            // window flags of the overlay depend on the API level
            int flags = 16777218;

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                flags = 16777474;

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    Point size = DeviceUtils.getDisplaySize(getApplicationContext());
                    width = size.x;
                    height = size.y;
                    flags = 16777986;
                }
            }

            // An existing container is cleared and updated in place; otherwise a new one is
            // created and attached.
            if (overlayContainer != null) {
                replaceOverlay(width, height, flags);
            } else {
                createOverlay(width, height, flags);
            }

            // Registers only when a window exists, since createOverlay sets the container back to
            // null when attaching fails.
            if (overlayContainer != null) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                getApplicationContext().registerReceiver(closeDialogReceiver, filter);
            }
        } else {
            getNavigator().dismissAll();
        }
    }

    /**
     * Cancels any delayed update still queued, so an update scheduled for the previous state
     * cannot remove the overlay for the new one.
     */
    public final void registerUpdateCallback() {
        MainThreadExecutor.getInstance().cancelTask(updateRunnable);
    }

    @Override
    public void onStateChanged(LockedAppInfo state) {
        protectionState = state;
        registerUpdateCallback();
        showOverlay();
    }

    public final void createOverlay(int width, int height, int flags) {
        // Intercepts the back key on release: it marks the app unprotected, stores it, schedules
        // removal and consumes the event; every other key goes through normal dispatch.
        overlayContainer = new FrameLayout(getApplicationContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                boolean dispatched;
                if (overlayContainer != null &&
                        KeyEvent.KEYCODE_BACK == event.getKeyCode() &&
                        KeyEvent.ACTION_UP == event.getAction()) {
                    protectionState.setProtectionState(LockedAppInfo.ProtectionState.UNPROTECTED);
                    getController().addScanResult(protectionState);
                    postDelayedUpdate();
                    dispatched = true;
                } else {
                    dispatched = super.dispatchKeyEvent(event);
                }

                return dispatched;
            }
        };

        // If the window cannot be added, the container is dropped, so the next show creates a
        // fresh one and showOverlay skips registering the receiver.
        boolean added = getWindowManagerHelper().attachView(overlayContainer, width,
                height, AntiTheftController.windowType, android.R.style.Animation_Dialog,
                3, 8388659, flags);

        if (added) {
            getOverlayManager().show(overlayContainer, protectionState.getApplicationName());
        } else {
            overlayContainer = null;

            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(getClass());
            builder.flush("${497}");
        }
    }

    /**
     * The value is stored unchanged, so true here enables the suggestion preference.
     */
    @Override
    public void onDisableToggled(boolean value) {
        setEnabled(value);
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ToggleFeature.class;
    }

    @Override
    public void setEnabled(boolean value) {
        getPreferences().put(AppLockSettings.appLockShowSuggestionDialog, value);
    }

    public final ScanRepository getController() {
        return getRouter(ScanRepository.class);
    }

    /**
     * Does nothing when no overlay exists, so a second call after removal has no effect. If
     * removeView fails, the container is kept and only a message is logged. If the controller is
     * inactive, dialogs are dismissed but the container stays set.
     */
    public final void updateOverlay() {
        if (overlayContainer != null) {
            if (getWindowManagerHelper().isActive()) {
                if (getWindowManagerHelper().removeView(overlayContainer)) {
                    overlayContainer = null;
                    // The receiver is unregistered only after a successful removal, matching its
                    // registration when the window was shown.
                    getApplicationContext().unregisterReceiver(closeDialogReceiver);
                } else {
                    MessageBuilder builder = MessageBuilder.create();
                    builder.setTag(getClass());
                    builder.flush("${498}");
                }
            } else {
                getNavigator().dismissAll();
            }
        }
    }

    /**
     * Posts a delayed update of the overlay.
     */
    public final void postDelayedUpdate() {
        // A 300 ms delay, cancelled by onStateChanged if a new state arrives first.
        MainThreadExecutor.getInstance().postDelayed(updateRunnable, 300L);
    }

    /**
     * Clears the old suggestion views before updateView and show add new ones; on failure only a
     * message is logged and the cleared container is kept.
     */
    public final void replaceOverlay(int width, int height, int flags) {
        overlayContainer.removeAllViews();

        boolean replaced = getWindowManagerHelper().updateView(overlayContainer, width,
                height, AntiTheftController.windowType, android.R.style.Animation,
                3, 8388659, flags);

        if (replaced) {
            getOverlayManager().show(overlayContainer, protectionState.getApplicationName());
        } else {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(getClass());
            builder.flush("${496}");
        }
    }
}
