/*
 * Drives the fingerprint step of an authorization screen, reporting every outcome to a
 * ComponentCallback under the identifier 3. attachView finds the icon and tints it. It then
 * subscribes authResultCallback to the controller's fingerprint LiveData, bound to the lifecycle
 * owner if one was set or registered forever otherwise. Without an owner it also posts a delayed
 * waiting state. resume restores an active, tappable icon and resets the controller. disableInput
 * dims the icon and releases the controller. detach cancels the pending post and removes the
 * subscription, mirroring how attachView made it.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.ems2.tele2.R;

@RequiresApi(Build.VERSION_CODES.M)
public class FingerprintAuthComponent implements AuthorizationComponent {

    @NonNull
    public final Observer<OperationResult2> authResultCallback = this::onAuthResult;

    @Nullable
    public ComponentCallback listener;

    @Nullable
    public ImageView fingerprintIcon;

    @Nullable
    public ResourceProvider fingerprintController;

    /**
     * When set, the fingerprint observer is bound to this owner's lifecycle. When null, the
     * observer is registered forever and canResume returns true.
     */
    @Nullable
    public LifecycleOwner authCrypto;

    @ColorInt
    public int tintColor = Color.BLACK;

    @LayoutRes
    @Override
    public int getLayoutResId() {
        return R.layout.app_lock_fingerprint_authorization_layout_component;
    }

    @Override
    public void setCallback(ComponentCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setColor(@ColorInt int color) {
        this.tintColor = color;
        applyTint();
    }

    @Override
    public boolean isAvailable() {
        return fingerprintController != null && fingerprintController.isFingerprintAvailable() && fingerprintController.hasEnrolledFingerprints();
    }

    @Override
    public boolean canResume() {
        // True only without a lifecycle owner; attachView then schedules the waiting state itself.
        return authCrypto == null;
    }

    @Override
    public void detach() {
        stopListening();
        if (fingerprintController != null) {
            // Unsubscribes the same way attachView subscribed: it drops all observers tied to the
            // owner, or only this callback when it was registered forever.
            if (authCrypto != null) {
                fingerprintController.observeFingerprint().removeObservers(authCrypto);
            } else {
                fingerprintController.observeFingerprint().removeObserver(authResultCallback);
            }
        }
    }

    @Override
    public void setController(@Nullable ResourceProvider controller) {
        this.fingerprintController = controller;
    }

    @Override
    public void attachView(View view) {
        fingerprintIcon = view.findViewById(R.id.app_lock_fingerprint_authorization_layout_component_fingerprint_board);
        applyTint();
        if (fingerprintController != null) {
            if (authCrypto != null) {
                fingerprintController.observeFingerprint().observe(authCrypto, authResultCallback);
            } else {
                fingerprintController.observeFingerprint().observeForever(authResultCallback);
            }
        }
        if (listener != null) {
            // 3 is the identifier this component passes to every listener callback.
            listener.onAuthorizationPending(3, ResourceHelper.getString2(R.string.app_lock_unlock_fingerprint));
        }
        if (canResume()) {
            startListeningDelayed();
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner authCrypto) {
        this.authCrypto = authCrypto;
    }

    public final void stopListening() {
        // Cancels a showWaitingState still queued by startListeningDelayed.
        MainThreadExecutor.getInstance().cancelTask(cancelSignal);
    }

    /**
     * A single Task instance, so the same object is posted and later cancelled.
     */
    public final Task cancelSignal = this::showWaitingState;

    public final void showWaitingState() {
        if (fingerprintIcon != null) {
            // Dims the icon and swaps in an animated preloader while the listener shows a
            // please-wait message.
            fingerprintIcon.setAlpha(0.3f);
            fingerprintIcon.setImageResource(R.drawable.preloader_big);
            ViewUtils.startAnimation(fingerprintIcon);
        }
        if (listener != null) {
            listener.onAuthorizationPending(3, ResourceHelper.getString2(R.string.common_please_wait));
        }
    }

    @Override
    public void resume() {
        // The pending waiting state is cancelled first. Otherwise it could run after the icon is
        // restored and dim it again.
        stopListening();
        if (fingerprintIcon != null) {
            ViewUtils.stopAnimation(fingerprintIcon);
            fingerprintIcon.setImageResource(R.drawable.fingerprint);
            fingerprintIcon.setAlpha(1.0f);
            // Tapping the icon only releases the controller; see onIconClick.
            fingerprintIcon.setOnClickListener(this::onIconClick);
        }
        if (fingerprintController != null) {
            fingerprintController.resetFingerprintState();
        }
        if (listener != null) {
            listener.onAuthorizationStarted(3, ResourceHelper.getString2(R.string.app_lock_unlock_fingerprint));
        }
    }

    @Override
    public void disableInput() {
        stopListening();
        if (fingerprintIcon != null) {
            ViewUtils.stopAnimation(fingerprintIcon);
            fingerprintIcon.setImageResource(R.drawable.fingerprint);
            // Same drawable as resume but at 0.3 alpha and with no click listener, so the icon
            // looks and acts inactive.
            fingerprintIcon.setAlpha(0.3f);
            fingerprintIcon.setOnClickListener(null);
        }
        if (fingerprintController != null) {
            fingerprintController.release();
        }
    }

    public final void startListeningDelayed() {
        // Runs showWaitingState after 300 ms unless stopListening cancels it first.
        MainThreadExecutor.getInstance().postDelayed(cancelSignal, 300);
    }

    public final void applyTint() {
        if (fingerprintIcon != null) {
            fingerprintIcon.setColorFilter(tintColor);
        }
    }

    public final void onAuthResult(OperationResult2 result) {
        // Without a listener every result is dropped, including the shake animation.
        if (listener == null) {
            return;
        }
        // Each result maps to one listener call. FAILED also shakes the icon, while LOCKOUT
        // reports the same message without animation.
        switch (result) {
            case SUCCEEDED:
                listener.onAuthorizationSucceeded(3, null);
                break;
            case FAILED:
                if (fingerprintIcon != null) {
                    fingerprintIcon.startAnimation(AnimationUtils.loadAnimation(fingerprintIcon.getContext(), R.anim.shake));
                }
                listener.onAuthorizationError(3, ResourceHelper.getString2(R.string.fingerprint_not_recognized_simple));
                break;
            case LOCKOUT:
                listener.onAuthorizationError(3, ResourceHelper.getString2(R.string.fingerprint_not_recognized_simple));
                break;
            case CANCELED:
                listener.onAuthorizationCancelled(3, null);
                break;
            case FORCE_CANCELED:
                listener.onAuthorizationAborted(3, null);
                break;
            case ERROR:
                listener.onNextComponentAfterError(3, null);
                break;
        }
    }

    private void onIconClick(View view) {
        if (fingerprintController != null) {
            fingerprintController.release();
        }
    }
}
