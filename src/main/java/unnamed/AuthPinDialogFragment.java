/*
 * PIN-entry dialog: each keypad change either submits a complete PIN to PinViewModel or refreshes
 * the masked display. The view model's status stream closes the dialog with RESULT_OK on success,
 * or shows an error and schedules a 2-second reset on failure. A lockout stream of remaining time
 * disables the keypad while it is positive. resetPinCallback is the one task posted and cancelled
 * on the main-thread executor, so new input, a lockout tick or onStop cancels a pending reset.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pin.PinBoardView;
import com.quanorix.ems2.tele2.R;

public class AuthPinDialogFragment extends BaseDialogFragment2 implements PinBoardView.PinCodeChangedListener {

  /**
   * The same instance must be used for posting and cancelling, or a pending reset could not be
   * removed.
   */
  public Task resetPinCallback = this::refreshPinState;
  public ExpirationViewModel lockoutViewModel;
  public PinViewModel pinViewModel;
  public PinBoardView pinBoard;
  public TextView messageView;

  private void onBackgroundClicked(View view) {
    closeDialog();
  }

  @Override
  public void onStop() {
    super.onStop();
    // Keeps a scheduled reset from touching views after the dialog stops.
    MainThreadExecutor.getInstance().cancelTask(resetPinCallback);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Both observers are bound to this fragment in onStart.
    lockoutViewModel.getRemainingTime().removeObservers(this);
    // Removing before observing leaves a single observer on each stream when onStart runs again.
    pinViewModel.getStatusFlow().removeObservers(this);
    lockoutViewModel.getRemainingTime().observe(this, (remaining) -> this.onLockoutTick(remaining.longValue()));
    pinViewModel.getStatusFlow().observe(this, enabled -> onPinVerified(enabled));
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setBackgroundColor(ResourceHelper.getColor2(R.color.aura_dialog_transparent_background_dark));
    view.setOnClickListener(this::onBackgroundClicked);
    this.messageView = ((TextView) view.findViewById(R.id.authorization_request_pin_page_message));
    this.pinBoard = ((PinBoardView) view.findViewById(R.id.authorization_request_pin_page_pin_board));
    this.pinBoard.setPinButtonAdapter(new PinBoardView.PinButtonAdapter(KeypadLayout.buildButtons()));
    this.pinBoard.setPinCodeChangedListener(this);
    // Entry animations run only on first creation, not on restore: a 300 ms fade-in and a slide up
    // from the dialog height in pixels.
    if (savedInstanceState == null) {
      view.startAnimation(AnimationHelper.createFadeAnimation(0.0F, 1.0F, 300L, null));
      view.findViewById(R.id.authorization_request_pin_page_content).startAnimation(AnimationHelper.createTranslation(0.0F, 0.0F, UiUtils.dpToPx((int) getResources().getDimension(R.dimen.dialog_authorization_height)), 0.0F, 300L, new DecelerateInterpolator(), null));
    }
    LocaleUtils.refreshView(view);
  }

  @Override
  public boolean onBackPressed() {
    // Reports cancellation and consumes the back press.
    setResult(Activity.RESULT_CANCELED, null);
    closeDialog();
    return true;
  }

  public final void cancelTimeout() {
    MainThreadExecutor.getInstance().cancelTask(resetPinCallback);
  }

  public final void closeDialog() {
    getNavigator().getPageState().getTransaction().remove(this).commit();
  }

  @Override
  public void onPinCodeChanged(TextState pinCode) {
    cancelTimeout();
    // A set flag means the PIN is complete and is submitted; otherwise only the display is
    // refreshed.
    if (pinCode.isFlag()) {
      submitPin(pinCode.getText());
    } else {
      refreshPinState();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lockoutViewModel = getViewModel(ExpirationViewModel.class);
    pinViewModel = getViewModel(PinViewModel.class);
  }

  /**
   * Caps the shown PIN at 10 characters and replaces each one with a padded dot, so a 12-digit PIN
   * shows 10 dots.
   */
  public final String maskPin(TextState pinCode) {
    String pin = pinCode.getText();
    if (pin.length() > 10) {
      pin = pin.substring(0, 10);
    }
    return pin.replaceAll(".", " \u25cf ");
  }

  public final void onPinVerified(boolean enabled) {
    // On success touch input is blocked before closing; on failure the PIN is cleared and the
    // prompt comes back after the delay.
    if (enabled) {
      pinBoard.setTouchable(false);
      setResult(Activity.RESULT_OK, null);
      closeDialog();
    } else {
      messageView.setText(ResourceHelper.getString2(R.string.app_lock_incorrect_pin));
      pinBoard.clearPinCode();
      scheduleReset();
    }
  }

  public final void onLockoutTick(long remainingMillis) {
    cancelTimeout();
    // A positive remaining time shows a countdown and disables the keypad; zero or less restores
    // normal entry.
    if (remainingMillis > 0) {
      messageView.setText(TimeFormatter.formatRemainingTime(remainingMillis));
      pinBoard.setEnabled(false);
    } else {
      refreshPinState();
    }
  }

  public final void refreshPinState() {
    TextState pinCode = pinBoard.getPinCode();
    boolean empty = pinCode.getTextLength() == 0;
    String message = empty ? ResourceHelper.getString2(R.string.app_lock_enter_pin) : maskPin(pinCode);
    messageView.setText(message);
    pinBoard.setEnabled(true);
    // Buttons 9 and 11 are enabled only once at least one character has been entered.
    pinBoard.setPinButtonEnabled(9, !empty);
    pinBoard.setPinButtonEnabled(11, !empty);
  }

  public final void scheduleReset() {
    MainThreadExecutor.getInstance().postDelayed(resetPinCallback, 2000L);
  }

  public final void submitPin(final String pin) {
    pinViewModel.setEntryLabel(1, pin);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.authorization_request_pin_page;
  }
}
