/*
 * A dialog page that unlocks the app with a fingerprint and offers PIN or pattern as a fallback.
 * onCreate gets three view models and onViewCreated binds the views, so the view models must exist
 * before the hint text is chosen. Lockout time and fingerprint results are observed only between
 * onResume and onPause. A positive lockout disables the board and shows the remaining time, while
 * zero re-enables scanning. A failed scan shakes the board and a delayed task restores the prompt;
 * success, error or a tap on the hint reports to the parent fragment.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quanorix.ems.gui.fingerprint.SquareImageView;
import com.quanorix.ems2.tele2.R;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintAuthorizationFragment extends BaseDialogFragment2 {

    public TextView messageView;
    public SquareImageView fingerprintBoard;
    public ExpirationViewModel fingerprintController;
    public PinViewModel lockSettings;
    public BillingViewModel3 lockController;
    /**
     * One task object is kept in a field because the same instance has to be both posted and
     * cancelled. A new lambda on each call could not be removed by cancelTask.
     */
    public Task fingerprintListener = () -> showUnlockPrompt();

    /**
     * The flag is stored in the fragment arguments, so it survives recreation and
     * hasEnterAnimation can read it later.
     */
    public static FingerprintAuthorizationFragment createInstance(
            boolean enterAnimationEnabled) {
        FingerprintAuthorizationFragment instance = new FingerprintAuthorizationFragment();
        instance.setEnterAnimationEnabled(enterAnimationEnabled);
        return instance;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.authorization_request_fingerprint_page;
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        messageView =
                v.findViewById(R.id.authorization_request_fingerprint_page_message);
        fingerprintBoard =
                v.findViewById(R.id.authorization_request_fingerprint_page_fingerprint_board);
        TextView hintView =
                v.findViewById(R.id.authorization_request_fingerprint_page_hint);
        // If lockSettings.isSelected(2) is true the hint offers the pattern, otherwise it offers
        // the PIN.
        hintView.setText(lockSettings.isSelected(2) ?
                R.string.app_lock_use_pattern : R.string.app_lock_use_pin);
        hintView.setOnClickListener(this::onHintClicked);
        // A non-null savedInstanceState means the fragment was recreated, so the 300 ms
        // decelerating entry animation (its starting value is the dialog authorization height)
        // plays only on first creation.
        if (savedInstanceState == null && hasEnterAnimation()) {
            View content = v.findViewById(R.id.authorization_request_fingerprint_page_content);
            content.startAnimation(
                    AnimationHelper.createTranslation(
                            0f, 0f,
                            getResources().getDimension(R.dimen.dialog_authorization_height),
                            0f, 300L, new DecelerateInterpolator(), null));
        }
        LocaleUtils.refreshView(v);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending prompt reset and detaches both observers, so nothing touches the views
        // or the lock state while the page is paused.
        removeFingerprintCallback();
        lockController.restore();
        fingerprintController.getRemainingTime().removeObservers(this);
        lockController.getPurchaseResults().removeObservers(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attaching the observers here, as a pair with their removal in onPause, limits delivery
        // to the resumed state; the remaining time is cast to long before it is handled.
        fingerprintController.getRemainingTime().observe(this, time -> onLockoutTimeChanged((long) time));
        lockController.getPurchaseResults().observe(this, result -> onFingerprintResult(result));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fingerprintController = getViewModel(ExpirationViewModel.class);
        lockSettings = getViewModel(PinViewModel.class);
        lockController = getViewModel(BillingViewModel3.class);
    }

    public final boolean hasEnterAnimation() {
        // Expects the arguments bundle to exist, which createInstance ensures through
        // setEnterAnimationEnabled.
        return getArguments().getBoolean("enter_animation_enabled");
    }

    public final void setEnterAnimationEnabled(boolean enabled) {
        Bundle args = getArgumentsOrEmpty();
        args.putBoolean("enter_animation_enabled", enabled);
        restoreState(args);
    }

    private void onHintClicked(View anchor) {
        // Reports to the parent fragment with 1 and 0, the same values the ERROR result sends.
        startFragmentForResult(getParentFragment(), 1, 0, null);
    }

    /**
     * Any pending reset is cancelled first so a delayed prompt cannot overwrite the countdown. For
     * example, remaining = 30000 shows the formatted time, disables the board and dims it to 0.3
     * alpha; remaining = 0 calls lockController.refresh and restores the prompt.
     */
    public final void onLockoutTimeChanged(long remaining) {
        removeFingerprintCallback();
        if (remaining > 0) {
            lockController.restore();
            messageView.setText(TimeFormatter.format(remaining));
            fingerprintBoard.setEnabled(false);
            fingerprintBoard.setAlpha(0.3F);
        } else {
            lockController.refresh();
            showUnlockPrompt();
        }
    }

    /**
     * Reached both from the delayed task after a failed scan and from the end of a lockout. It
     * resets the text and returns the board to enabled and full opacity.
     */
    public final void showUnlockPrompt() {
        messageView.setText(ResourceHelper
                .getString2(R.string.app_lock_unlock_fingerprint_internal));
        fingerprintBoard.setEnabled(true);
        fingerprintBoard.setAlpha(1.0F);
    }

    /**
     * Null is ignored. FAILED shakes the board and restores the prompt 2000 ms later. SUCCEEDED
     * and ERROR answer the page that opened it (its parent fragment).
     */
    public final void onFingerprintResult(OperationResult2 result) {
        if (result != null) {
            // Cancelling first means a reset left over from an earlier FAILED result cannot
            // replace the message for this newer result.
            removeFingerprintCallback();
            switch (result) {
                case SUCCEEDED:
                    // On SUCCEEDED the parent fragment receives 1 and -1, while ERROR and the hint
                    // send 1 and 0.
                    startFragmentForResult(getParentFragment(), 1, -1, null);
                    break;
                case FAILED:
                    messageView.setText(ResourceHelper.getString2(R.string.fingerprint_not_recognized_simple));
                    fingerprintBoard.startAnimation(AnimationUtils.loadAnimation(fingerprintBoard.getContext(), R.anim.shake));
                    scheduleFingerprintReset();
                    break;
                case ERROR:
                    startFragmentForResult(getParentFragment(), 1, 0, null);
                    break;
            }
        }
    }

    public final void scheduleFingerprintReset() {
        // The prompt comes back 2000 ms later on the main thread unless removeFingerprintCallback
        // cancels the task first.
        MainThreadExecutor.getInstance().postDelayed(fingerprintListener, 2000L);
    }

    public final void removeFingerprintCallback() {
        MainThreadExecutor.getInstance().cancelTask(fingerprintListener);
    }
}
