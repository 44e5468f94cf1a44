/*
 * PIN entry dialog: the pin board reports every change here, and once the reported TextState has
 * its flag set the text is handed to the PIN view model. The view model's status stream then gives
 * success, which stops touches and calls startFragmentForResult on the parent with 3 and -1, or
 * failure, which shows an error, clears the board and after 2 seconds restores the normal message
 * through retryTask. A lockout view model's remaining-time stream shows a countdown and disables
 * the board while time remains. New input, a lockout tick and onPause each cancel a pending retry
 * first.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pin.PinBoardView;
import com.quanorix.ems2.tele2.R;

public class PinAuthorizationFragment extends BaseDialogFragment2 implements PinBoardView.PinCodeChangedListener {

    /**
     * Argument key holding whether the content slides in when the dialog first appears.
     */
    private static final String KEY_ENTER_ANIMATION = "enter_animation_enabled";
    /**
     * Posted by scheduleRetry and removed by cancelRetry; both must use this same instance so the
     * cancel finds the posted task.
     */
    public Task retryTask = () -> {
      updatePinState();
    };

    public PinViewModel pinViewModel;
    public ExpirationViewModel lockoutViewModel;

    public PinBoardView pinBoardView;
    public TextView messageView;

    /**
     * The flag is written into the argument bundle that shouldAnimateEnter reads back.
     */
    public static PinAuthorizationFragment newInstance(boolean animateEnter) {

        PinAuthorizationFragment pinAuthorizationFragment = new PinAuthorizationFragment();
        pinAuthorizationFragment.setEnterAnimationEnabled(animateEnter);
        return pinAuthorizationFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.authorization_request_pin_page_message);
        pinBoardView = view.findViewById(R.id.authorization_request_pin_page_pin_board);
        pinBoardView.setPinButtonAdapter(new PinBoardView.PinButtonAdapter(KeypadLayout.buildButtons()));
        pinBoardView.setPinCodeChangedListener(this);

        TextView hint = view.findViewById(R.id.authorization_request_pin_page_hint);
        hint.setText(R.string.app_lock_forgot_pin);
        hint.setOnClickListener(this::onForgotPinClick);

        // Only on first creation; after a restore savedInstanceState is non-null and the content
        // appears without moving.
        if (savedInstanceState == null && shouldAnimateEnter()) {
            View content = view.findViewById(R.id.authorization_request_pin_page_content);
            // Translates the content from an offset of one dialog height back to zero over 300 ms,
            // slowing toward the end.
            Animation animation = AnimationHelper.createTranslation(0.0F, 0.0F,
                    getResources().getDimension(R.dimen.dialog_authorization_height),
                    0.0F, 300L, new DecelerateInterpolator(), null);
            content.startAnimation(animation);
        }

        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.authorization_request_pin_page;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockoutViewModel = getViewModel(ExpirationViewModel.class);
        pinViewModel = getViewModel(PinViewModel.class);
        lockoutViewModel.getRemainingTime().observe(this, this::onLockoutTick);
        pinViewModel.getStatusFlow().observe(this, this::onPinResult);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Drops a pending retry so it cannot update the views while the dialog is paused.
        cancelRetry();
    }

    @Override
    public void onPinCodeChanged(TextState pinCode) {
        // Any new input supersedes the incorrect-PIN message, so the pending retry is dropped
        // before handling it.
        cancelRetry();
        if (pinCode.isFlag()) {
            submitPin(pinCode.getText());
        } else {
            updatePinState();
        }
    }

    public final void onLockoutTick(long remainingTime) {
        cancelRetry();
        // Positive time shows the countdown and locks the board; zero or less unlocks it through
        // updatePinState.
        if (remainingTime > 0) {
            messageView.setText(TimeFormatter.format(remainingTime));
            pinBoardView.setEnabled(false);
        } else {
            updatePinState();
        }
    }

    public final void updatePinState() {
        TextState pinCode = pinBoardView.getPinCode();
        // An empty PIN shows the prompt string; otherwise one masked dot per character is shown.
        boolean empty = pinCode.getTextLength() == 0;
        String message = empty ? ResourceHelper.getString(R.string.app_lock_unlock_pin_internal) : maskPin(pinCode);
        messageView.setText(message);
        pinBoardView.setEnabled(true);
        // Buttons at indexes 9 and 11 are enabled only when at least one character has been
        // entered.
        pinBoardView.setPinButtonEnabled(9, !empty);
        pinBoardView.setPinButtonEnabled(11, !empty);
    }

    public final String maskPin(TextState pinCode) {
        String text = pinCode.getText();
        // At most 10 characters are masked; e.g. 12 entered digits still show 10 dots, each
        // written as space, dot, space.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }

        return text.replaceAll(".", " \u25CF ");
    }

    public final void scheduleRetry() {
        // 2000 ms after a wrong PIN, retryTask restores the prompt or the masked input.
        MainThreadExecutor.getInstance().postDelayed(retryTask, 2000L);
    }

    public final void cancelRetry() {
        MainThreadExecutor.getInstance().cancelTask(retryTask);
    }

    public final void onPinResult(boolean success) {
        if (success) {
            pinBoardView.setTouchable(false);
            // Touch is turned off first so no further input arrives while the parent handles the
            // result.
            startFragmentForResult(getParentFragment(), 3, -1, null);
        } else {
            messageView.setText(ResourceHelper.getString(R.string.app_lock_incorrect_pin));
            pinBoardView.clearPinCode();
            scheduleRetry();
        }
    }

    private void onForgotPinClick(View view) {
        // Uses the same 3 as a correct PIN but 0 in place of -1.
        startFragmentForResult(getParentFragment(), 3, 0, null);
    }

    public final void submitPin(String pinCode) {
        // The PIN goes to the view model with label 1; its outcome comes back through
        // getStatusFlow to onPinResult.
        pinViewModel.setEntryLabel(1, pinCode);
    }

    public final boolean shouldAnimateEnter() {
        // Reads the flag stored by setEnterAnimationEnabled; Bundle.getBoolean gives false when
        // the key was never written.
        return getArguments().getBoolean(KEY_ENTER_ANIMATION);
    }

    public final void setEnterAnimationEnabled(boolean enabled) {
        Bundle bundle = getArgumentsOrEmpty();
        bundle.putBoolean(KEY_ENTER_ANIMATION, enabled);
        restoreState(bundle);
    }
}
