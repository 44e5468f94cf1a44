/*
 * Lock-screen unlock page where the user types a password. OK submits it through
 * CredentialsViewModel and shows a progress state. The result comes back to onAuthResult through
 * the login-result observer, which is registered in onInit and removed in onDestroy. That method
 * ends the progress state and sets or clears the field error. Two clickable links move to other
 * pages through the navigator given by setNavigationObserver, which must be set before a link is
 * clicked.
 */
package com.quanorix.ems.antitheft.newgui.devicelock;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

import unnamed.CredentialsViewModel;
import unnamed.FieldValidator;
import unnamed.LifecycleDispatcher;
import androidx.lifecycle.LifecycleOwner;
import unnamed.ResourceHelper;
import unnamed.SpanClickHandler;
import unnamed.StringCallback;
import unnamed.ValueCallback;
import unnamed.ViewUtils;

@AnalyticsName("Lock Screen - Unlock")
public class UnlockDevicePageComponent extends AsyncPageComponent {

    public UnlockDevicePageComponent(@NonNull Context context) {
        super(context);
    }

    public UnlockDevicePageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnlockDevicePageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.device_unlock_page_component;
    }

    public CredentialsViewModel viewModel;

    public AuraEditText passwordField;
    public Button okButton;
    /**
     * False at first, so the password starts hidden.
     */
    public boolean passwordVisible;
    public ProgressBar progressBar;
    /**
     * True from submit until a login result arrives. While it is set, validation cannot re-enable
     * OK.
     */
    public boolean authorizing;

    public DeviceLockActivity.DeviceLockNavigator navigator;
    /**
     * Kept in a field so that onDestroy removes the same observer instance that onInit registered.
     */
    public ValueCallback<CredentialsViewModel.LoginResult> authObserver;

    @Override
    public void onInit(@NonNull LifecycleOwner owner, @NonNull Context context) {
        super.onInit(owner, context);

        viewModel = getViewModel(CredentialsViewModel.class);

        authObserver = this::onAuthResult;
        viewModel.getLoginResult().observe(owner, authObserver);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // viewModel is null if onInit never ran, and then there is no observer to remove.
        if (viewModel != null) {
            viewModel.getLoginResult().removeObserver(authObserver);
        }
        super.onDestroy(owner);
    }

    @Override
    public void onLifecycleAttached(LifecycleOwner owner) {
        super.onLifecycleAttached(owner);

        passwordField = findViewById(R.id.password);
        passwordField.setIconClickedListener(this::onIconClicked);
        // Called on attach so the icon and masking match passwordVisible before the user
        // interacts.
        applyPasswordVisibility();

        okButton = findViewById(R.id.ok_button);
        okButton.setOnClickListener(this::onSubmit);

        progressBar = findViewById(R.id.progress_bar);

        // Any non-empty password is enough to enable OK. The listener is added before refresh, so
        // the first result reaches updateOkEnabled.
        FieldValidator loginValidator = new FieldValidator(passwordField, str -> str.length() > 0);
        loginValidator.addListener(this::updateOkEnabled);
        loginValidator.refresh();

        showForgotPasswordLink();
        showEnterUnlockCodeLink();
    }

    private void onIconClicked(AuraEditText source) {
        togglePasswordVisibility();
    }

    /**
     * The progress state is set before submitting, so OK and the field are disabled while the
     * request runs.
     */
    private void onSubmit(View v) {
        setAuthorizationProgress(true);
        viewModel.submitCredentials(passwordField.getText().toString());
        ViewUtils.hideKeyboard(passwordField);
    }

    /**
     * Disabling both the button and the field stops a second submit or edit until a result
     * arrives.
     */
    private void setAuthorizationProgress(boolean authorizing) {
        this.authorizing = authorizing;

        okButton.setEnabled(!authorizing);
        passwordField.setEnabled(!authorizing);
        progressBar.setVisibility(authorizing ? VISIBLE : INVISIBLE);
    }

    /**
     * Saves the selection before swapping the transformation method and restores it afterwards, so
     * the cursor stays where the user left it. Visible text uses HideReturnsTransformationMethod;
     * hidden text is masked.
     */
    public final void applyPasswordVisibility() {
        EditText editText = passwordField.getEditText();
        int selStart = editText.getSelectionStart();
        int selEnd = editText.getSelectionEnd();

        if (passwordVisible) {
            passwordField.setIcon(R.drawable.ic_visibility_on);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordField.setIcon(R.drawable.ic_visibility_off);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        editText.setSelection(selStart, selEnd);
    }

    /**
     * One listener is shared by both link handlers. The tag passed to addSpan tells the handler
     * which link was tapped.
     */
    public final StringCallback linkClickListener = this::onLinkClicked;

    /**
     * Matches the FORGOTTEN and UNLOCK tags given to addSpan below, and maps each to a navigation
     * target. Any other tag does nothing.
     */
    public final void onLinkClicked(String linkId) {
        if ("FORGOTTEN".equals(linkId)) {
            navigator.navigate("forgotten_password");
        }
        if ("UNLOCK".equals(linkId)) {
            navigator.navigate("enter_unlock_code");
        }
    }

    public final void showEnterUnlockCodeLink() {
        SpanClickHandler spanClickHandler = new SpanClickHandler();
        spanClickHandler.setListener(linkClickListener);

        SpannableString spannableString = new SpannableString(ResourceHelper.getCharSequence(R.string.lock_enter_unlock_code));
        spanClickHandler.addSpan(spannableString, "UNLOCK");

        TextView linkView = findViewById(R.id.enter_unlock_code_link);
        linkView.setText(spannableString);
        // LinkMovementMethod is needed for the clickable span to react to taps.
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void showForgotPasswordLink() {
        SpanClickHandler spanClickHandler = new SpanClickHandler();
        spanClickHandler.setListener(linkClickListener);

        SpannableString spannableString = new SpannableString(ResourceHelper.getCharSequence(R.string.lock_forgotten_password));
        spanClickHandler.addSpan(spannableString, "FORGOTTEN");

        TextView linkView = findViewById(R.id.forgot_password_link);
        linkView.setText(spannableString);
        linkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Always ends the progress state first. Wrong credentials and communication errors get their
     * own messages; any other result, success included, clears the error.
     */
    public final void onAuthResult(CredentialsViewModel.LoginResult result) {
        setAuthorizationProgress(false);

        if (result == CredentialsViewModel.LoginResult.WRONG_CREDENTIALS) {
            passwordField.setError(ResourceHelper.getString(R.string.web_portal_error_disassociation_invalid_credentials));
        } else if (result == CredentialsViewModel.LoginResult.COMMUNICATION_ERROR) {
            passwordField.setError(ResourceHelper.getString(R.string.common_communication_error));
        } else {
            passwordField.setError("");
        }
    }

    /**
     * Combines the validator's result with authorizing, so OK stays disabled during a pending
     * login even if the text is valid.
     */
    public final void updateOkEnabled(boolean enabled) {
        okButton.setEnabled(!authorizing && enabled);
    }

    public final void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        applyPasswordVisibility();
    }

    public void setNavigationObserver(DeviceLockActivity.DeviceLockNavigator navigator) {
        this.navigator = navigator;
    }
}
