/*
 * Drives a PIN-entry board for app-lock authorization. It turns board input into controller calls
 * and controller results into callback events, each tagged with 1. attachView finds the board,
 * applies the current color and subscribes pinVerifiedListener to the controller's verification
 * result. The subscription is bound to the lifecycle owner if one is set, and detach removes it
 * the same way. The controller and lifecycle owner must be set before attachView, because it reads
 * both when subscribing.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pin.SimplePinBoardView;
import com.quanorix.ems2.tele2.R;

public class PinAuthorizationPresenter implements AuthorizationComponent, SimplePinBoardView.PinCodeChangedListener {
    @Nullable
    public LifecycleOwner requestPin;

    @Nullable
    public ResourceProvider controller;

    @Nullable
    public ComponentCallback callback;

    @Nullable
    public SimplePinBoardView pinBoardView;

    // opaque black
    @ColorInt
    public int pinColor = -16777216;

    /**
     * A single listener instance is kept so that detach() removes exactly what
     * attachView() subscribed.
     */
    @NonNull
    public final Observer<Boolean> pinVerifiedListener = success -> onPinVerified(success);

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setCallback(ComponentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setColor(@ColorInt int pinColor) {
        this.pinColor = pinColor;
        applyPinColor();
    }

    @Override
    public boolean canResume() {
        return false;
    }


    /**
     * Does nothing until attachView has found the board, and attachView calls it so that a color
     * set earlier still takes effect.
     */
    public final void applyPinColor() {
        if (pinBoardView != null)
            pinBoardView.setColor(pinColor);
    }

    @Override
    public void detach() {
        if (controller != null) {
            // removeObservers with an owner drops every observer tied to that owner, not only
            // pinVerifiedListener. The owner must be the one attachView used, or a forever
            // subscription would stay registered.
            if (requestPin != null)
                controller.getVerificationResult().removeObservers(requestPin);
            else
                controller.getVerificationResult().removeObserver(pinVerifiedListener);
        }
    }

    @Override
    public void setController(@Nullable ResourceProvider controller) {
        this.controller = controller;
    }

    @Override
    public void attachView(View root) {
        pinBoardView = root.findViewById(R.id.app_lock_pin_authorization_layout_component_pin_board);
        applyPinColor();

        if (controller != null) {
            if (requestPin != null)
                controller.getVerificationResult().observe(requestPin, pinVerifiedListener);
            else
                controller.getVerificationResult().observeForever(pinVerifiedListener);
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner requestPin) {
        this.requestPin = requestPin;
    }

    @Override
    @LayoutRes
    public int getLayoutResId() {
        return R.layout.app_lock_pin_authorization_layout_component;
    }

    public final void onPinVerified(boolean success) {
        if (pinBoardView != null) {
            // After a success the board stays untouchable, so no more digits can be entered; after
            // a failure it becomes touchable again. The entered digits are cleared in both cases.
            pinBoardView.setTouchable(!success);
            pinBoardView.clearPinCode();
        }

        if (callback != null) {
            if (success)
                callback.onAuthorizationSucceeded(1, null);
            else
                callback.onAuthorizationError(1, ResourceHelper.getString2(R.string.app_lock_incorrect_pin));
        }
    }

    @Override
    public void resume() {
        if (pinBoardView != null) {
            pinBoardView.setEnabled(true);
            // Buttons 9 and 11 start disabled because the code is empty, and onPinCodeChanged
            // enables them again once any digit is entered.
            pinBoardView.setPinButtonEnabled(9, false);
            pinBoardView.setPinButtonEnabled(11, false);
            pinBoardView.setTouchable(true);
            pinBoardView.clearPinCode();
            pinBoardView.setPinCodeChangedListener(this);
        }

        if (callback != null)
            callback.onAuthorizationStarted(1, ResourceHelper.getString2(R.string.app_lock_unlock_pin));
    }

    @Override
    public void disableInput() {
        if (pinBoardView != null) {
            pinBoardView.setEnabled(false);
            pinBoardView.setTouchable(false);
            pinBoardView.clearPinCode();
            // Removing the listener stops onPinCodeChanged calls until resume sets it again.
            pinBoardView.setPinCodeChangedListener(null);
        }
    }

    @Override
    public void onPinCodeChanged(TextState pinData) {
        // When the flag is set, the text goes to the controller for verification and no pending
        // update is sent; the outcome arrives later through pinVerifiedListener.
        if (pinData.isFlag()) {
            if (controller != null) {
                controller.authorize(1, pinData.getText());
            }
            return;
        }

        boolean isEmpty = pinData.getTextLength() == 0;

        if (pinBoardView != null) {
            pinBoardView.setPinButtonEnabled(9, !isEmpty);
            pinBoardView.setPinButtonEnabled(11, !isEmpty);
        }

        if (callback != null) {
            String text;
            if (isEmpty)
                text = ResourceHelper.getString2(R.string.app_lock_unlock_pin);
            else
                text = maskPin(pinData);
            callback.onAuthorizationPending(1, text);
        }
    }

    public final String maskPin(TextState pinData) {
        String pinString = pinData.getText();
        // Example: an 11-character code is cut to its first 10 characters. Each character then
        // becomes a fixed three-character mask group, which gives 30 characters; a 4-digit code
        // gives 12.
        if (pinString.length() > 10)
            pinString = pinString.substring(0, 10);

        return pinString.replaceAll(".", " \u25cf ");
    }
}
