/*
 * Page where the user enters a password to reset the app lock PIN. onCreate fetches the
 * SettingsAccessor first. onViewCreated then sets the title, adds a bottom bar whose Enter button
 * starts disabled, focuses the password field with the keyboard shown, links the hint text to a
 * lost-password web page, and attaches a validator that enables Enter only while the field is
 * non-empty. Enter delivers RESULT_OK with the stored value and the typed text, leaving the
 * comparison to the receiver. Typed text survives recreation through the "password" bundle entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class EnterPasswordPage extends PageCommonFragment implements PageHost, ActionBarProvider, ButtonsBottomBarProvider {
    public AuraEditText passwordField;
    public SettingsAccessor viewModel;

    /**
     * Nothing is compared here; the pair carries the stored value first and the entered text
     * second, and deliverResult passes it on as the page result.
     */
    private void onEnterClicked(View v) {
        ViewUtils.hideKeyboard(passwordField.getEditText());
        String correctPassword = viewModel.getStoredValue();
        String enteredPassword = passwordField.getText().toString();
        KeyValuePair result = new KeyValuePair(correctPassword, enteredPassword);
        deliverResult(Activity.RESULT_OK, result);
    }

    private void onForgotPasswordClicked(View v) {
        // Hides the keyboard before handing off to the browser.
        ViewUtils.hideKeyboard(passwordField.getEditText());
        ActivityUtils.openWebUrl("https://login.vendor.example/LostPassword");
    }

    /**
     * Listener for the FieldValidator, so the Enter button's enabled state follows the field's
     * NOT_EMPTY check.
     */
    private void setRightButtonEnabled(boolean enabled) {
        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.getRightButton().setEnabled(enabled);
    }

    /**
     * Done on the keyboard with non-empty text goes through the same Enter button click as a tap.
     * Returning true consumes the action; with empty text it returns false and the IME's default
     * handling runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        if (EditorInfo.IME_ACTION_DONE == actionId && passwordField.getText().length() > 0) {
            ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().performClick();
            result = true;
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onViewStateRestored under the same key.
        outState.putString("password", passwordField.getText().toString());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupPasswordField must run before observeInputState, because the validator wraps
        // passwordField, which is null until that call.
        showResetTitle();
        setupBottomBar();
        setupPasswordField(view);
        setupHintLink(view);
        observeInputState();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            String password = savedInstanceState.getString("password");
            if (password != null) {
                passwordField.setText(password);
                passwordField.getEditText().setSelection(password.length());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Requests that the keyboard open visibly and that the window resize around it, which
        // keeps the bottom bar above the keyboard. The null check skips this when no activity is
        // attached yet.
        super.onAttach(context);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained in onCreate, before any view callback, so onEnterClicked always has a view
        // model to read from.
        viewModel = getViewModel(SettingsAccessor.class);
    }

    public final void showResetTitle() {
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.app_lock_reset_pin);
    }

    public final void setupBottomBar() {
        EmsButtonsBottomBar bar = (EmsButtonsBottomBar) getBottomBarView();
        bar.setRightButtonText(R.string.common_enter);
        // Disabled until the validator reports non-empty input.
        bar.getRightButton().setEnabled(false);
        bar.setRightClickListener(this::onEnterClicked);
    }

    public final void setupHintLink(View view) {
        View hintView = view.findViewById(R.id.authorization_enter_password_hint);
        hintView.setOnClickListener(this::onForgotPasswordClicked);
    }

    public final void observeInputState() {
        new FieldValidator(passwordField, TextValidators.NOT_EMPTY)
                .addListener(this::setRightButtonEnabled);
    }

    public final void setupPasswordField(View view) {
        passwordField = (AuraEditText) view.findViewById(R.id.authorization_enter_password_password);
        passwordField.getEditText().requestFocus();
        // Shows a Done key, which is the action onEditorAction reacts to.
        passwordField.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        passwordField.getEditText().setOnEditorActionListener(this::onEditorAction);
        ViewUtils.showKeyboard(passwordField.getEditText());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.authorization_enter_password_page;
    }
}
