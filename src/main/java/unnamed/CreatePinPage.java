/*
 * Fragment page where the user creates a PIN by typing it twice. The first entry of at least four
 * characters is kept in rawPin and the board is cleared. The second entry is compared with it: on
 * a match the PIN goes to the PinViewModel and the page closes, and on a mismatch rawPin is
 * dropped, an error is shown and resetRunnable restores the prompt two seconds later. rawPin
 * survives recreation through the saved-instance bundle under "raw_pin_code", and the host and
 * action-bar methods delegate to static helpers.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.authorization.gui.components.pin.SimplePinBoardView;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Authorization - Create Pin")
public class CreatePinPage extends PageCommonFragment implements PageHost, ActionBarProvider, SimplePinBoardView.PinCodeChangedListener {
    public TextView messageView;
    public SimplePinBoardView pinBoard;
    public String rawPin;
    public PinViewModel authStore;
    /**
     * Held in a field so that the exact instance posted in handlePinEntry can later be cancelled
     * in onPinCodeChanged and onDestroy.
     */
    public Task resetRunnable = () -> refreshPinView();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("raw_pin_code", rawPin);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar)getContainer()).showLogoGroup();
        messageView = (TextView) view.findViewById(R.id.authorization_create_pin_page_message);
        pinBoard = (SimplePinBoardView) view.findViewById(R.id.authorization_create_pin_page_pin_board);
        pinBoard.setPinCodeChangedListener(this);
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            rawPin = savedInstanceState.getString("raw_pin_code");
        }
        // Runs on every restore, not only when a bundle exists, so the message and button states
        // match rawPin and the board's current contents.
        refreshPinView();
    }

    @Override
    public void onPinCodeChanged(TextState pinCode) {
        int pinLength = pinCode.getTextLength();
        // A completed entry needs both isFlag() and at least four characters. A four-character
        // entry with isFlag() false falls to the last branch and is only redrawn.
        if (pinCode.isFlag() && pinLength >= 4) {
            handlePinEntry(pinCode);
        } else if (pinLength <= 0) {
            refreshPinView();
        } else {
            // Typing again cancels a pending error reset, so resetRunnable does not later replace
            // the mask shown below.
            MainThreadExecutor.getInstance().cancelTask(resetRunnable);
            String maskedPin = formatPinMask(pinCode);
            int textColor = ResourceHelper.getColor2(R.color.aura_text_headline);
            messageView.setText(maskedPin);
            messageView.setTextColor(textColor);
            pinBoard.setPinButtonEnabled(9, true);
            // Button 11 stays disabled until four characters are entered, the same threshold at
            // which handlePinEntry can be reached.
            pinBoard.setPinButtonEnabled(11, pinLength >= 4);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authStore = getViewModel(PinViewModel.class);
    }

    public final String formatPinMask(TextState pinCode) {
        String pinText = pinCode.getText();
        // Keeps at most the first ten characters and replaces each one with a spaced dot. For
        // example, "12345" becomes five " ● " groups, and a twelve-character entry still shows
        // only ten.
        return (pinText.length() > 10 ? pinText.substring(0, 10) : pinText).replaceAll(".", " \u25cf ");
    }

    public final void refreshPinView() {
        TextState pinCode = pinBoard.getPinCode();
        int pinLength = pinCode.getTextLength();
        // When characters are typed, the mask is shown. On an empty board the confirm prompt
        // appears once rawPin holds a first entry, and the enter prompt appears otherwise.
        String message = (pinLength > 0) ? formatPinMask(pinCode) : ResourceHelper
                .getString2((rawPin != null) ? R.string.app_lock_confirm_pin : R.string.app_lock_enter_pin);
        int textColor = ResourceHelper.getColor2(R.color.aura_text_headline);
        messageView.setText(message);
        messageView.setTextColor(textColor);
        pinBoard.setColor(textColor);
        pinBoard.setPinButtonEnabled(9, pinLength > 0);
        pinBoard.setPinButtonEnabled(11, pinLength >= 4);
    }

    @Override
    public void onDestroy() {
        // Stops a scheduled reset from touching messageView and pinBoard after the page is gone.
        MainThreadExecutor.getInstance().cancelTask(resetRunnable);
        super.onDestroy();
    }

    public final void handlePinEntry(TextState pinCode) {
        if (rawPin == null) {
            rawPin = pinCode.getText();
            pinBoard.clearPinCode();
            refreshPinView();
        } else {
            if (pinCode.getText().equals(rawPin)) {
                authStore.setEntryName(1, rawPin);
                authStore.updateValue(1);
                authStore.dispatchRequest(AccessLevel.USER);
                // Closes through the presenter when one is attached, and otherwise pops the
                // navigator's back stack.
                if(hasPresenter()) {
                    cancel();
                } else {
                    getNavigator().getPageState().popBackStack();
                }
            } else {
                // Clearing rawPin restarts the flow, so the next complete entry is again taken as
                // the first one.
                rawPin = null;
                String message = ResourceHelper.getString2(R.string.app_lock_no_match_pin);
                int textColor = ResourceHelper.getColor2(R.color.aura_text_error);
                messageView.setText(message);
                messageView.setTextColor(textColor);
                MainThreadExecutor.getInstance().postDelayed(resetRunnable, 2000L);
            }
            // Runs after both the match and the mismatch path, so no typed characters remain on
            // the board.
            pinBoard.clearPinCode();
        }
    }

    @Override public boolean hasPresenter() { return PresenterBridge.hasPresenter(this); }

    @Override public void dismissWithResult(int resultCode) { PresenterBridge.dismissWithResult(this, resultCode); }

    @Override public int getLayoutRes() { return R.layout.authorization_create_pin_page; }

    @Override public void cancel() { PresenterBridge.cancel(this); }

    @Override public void deliverResult(int requestCode, Object resultData) { PresenterBridge.deliverResult(this, requestCode, resultData); }

    @Override public ViewGroup createView(Context context) { return ActionBarFactory.createContainer(this, context); }

    @Override public EmsActionBar createActionBar(Context context) { return ActionBarFactory.createActionBar(this, context); }

    @Override public ViewGroup getContainer() { return PageRootHelper.getRootViewGroup(this); }

    @Override public void saveInstanceState(Bundle outState) { PresenterBridge.saveInstanceState(this, outState); }

    @Override public boolean handleBackPressed() { return PresenterBridge.handleBackPressed(this); }
}
