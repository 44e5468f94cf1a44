/*
 * Page that collects a recovery email, a password with its confirmation and EULA consent, then
 * returns them as its result. onCreate fetches the license view model. onViewCreated then restores
 * the fields, wires the EULA link, title and bottom bar, and binds validation, in that order.
 * formValidator combines four conditions (email format, password policy, matching confirmation,
 * checked EULA), and its listener sets the Create button's enabled state. Field text is saved
 * under the same keys that initViews reads back.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.antitheft.newgui.password.PasswordPolicyView;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

/**
 * Create Anti-Theft account with recovery email and security password.
 */
@FirstDive(value = "Antitheft - Create account")
@AnalyticsName("Antitheft - Create Account")
public class AntitheftCreateAccountPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    public AuraEditText emailField;
    public AuraEditText passwordField;
    public AuraEditText confirmPasswordField;
    public PasswordPolicyView passwordPolicyView;
    public CheckBox eulaCheckBox;
    public LicenseController accountInfo;
    /**
     * Filled by bindValidation, and its listener drives the Create button's enabled state.
     */
    public final ConditionList formValidator = new ConditionList();

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_create_account;
    }

    private void showEula(String url) {
        // Only the span tagged SHOW_EULA opens the terms page, with the address looked up through
        // StringSettings; other tags do nothing.
        if ("SHOW_EULA".equals(url)) {
            StringSettings stringSettings = getViewModel(StringSettings.class);
            ActivityUtils.openWebUrl(stringSettings.getStringValue("http://terms.example/my-termsofuse?lng=[[languageId]]"));
        }
    }

    /**
     * The argument is unused; the verdict comes from passwordPolicyView, which the password
     * watcher feeds with the current password.
     */
    private boolean isPasswordPolicySatisfied(String ignored) {
        return passwordPolicyView.isPolicySatisfied();
    }

    private boolean passwordsMatch(String confirmation) {
        // Exact, case-sensitive comparison against the live password text, so editing either field
        // changes the outcome.
        return confirmation.equals(passwordField.getText().toString());
    }

    private boolean isEulaChecked(Void ignored) {
        return eulaCheckBox.isChecked();
    }

    private void focusPasswordIfEmailFilled() {
        // Runs once after the fields are restored on first creation; a prefilled email moves focus
        // straight to the password field.
        if (emailField.getText()
                .length() > 0) {
            passwordField.requestFocus();
        }
    }

    private void onEulaCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // The checkbox has no text watcher, so the form is re-evaluated here to update the Create
        // button.
        formValidator.refresh();
    }

    private void onCreateClicked(View clickedButton) {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        // A blank email skips storing credentials, yet the OK result carrying the email/password
        // pair is delivered either way.
        if (!StringUtils2.isBlank(email)) {
            returnCredentials(email, password);
        }
        deliverResult(Activity.RESULT_OK, new KeyValuePair(email, password));
    }

    private void onLogInClicked(View clickedButton) {
        // Leaves the page with result code 5 instead of delivering credentials.
        dismissWithResult(5);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the keys initViews reads, so typed text survives recreation.
        outState.putString("email", emailField.getText().toString());
        outState.putString("password", passwordField.getText().toString());
        outState.putString("confirm_password", confirmPasswordField.getText().toString());
    }

    public final void returnCredentials(String email, String password) {
        Bundle results = new Bundle();
        results.putString("email", email);
        results.putString("password", password);
        // Stores the credentials under the same email and password keys used by
        // onSaveInstanceState.
        saveInstanceState(results);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before bindValidation, which wraps the fields it assigns.
        // setupBottomBar must also come first, because the validator listener targets the bottom
        // bar's right button.
        initViews(view, savedInstanceState);
        setupEulaView(view);

        setActionBarTitle();
        setupBottomBar();
        bindValidation();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set here so initViews can use it for the default email; onCreate precedes onViewCreated
        // in the fragment lifecycle.
        accountInfo = getViewModel(LicenseController.class);
    }

    public final void setActionBarTitle() {
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
    }

    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_create);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onCreateClicked);
    }

    public final void setupEulaView(View root) {

        final View antitheftActivationLoginLink = root.findViewById(R.id.antitheft_create_account_log_in_link);
        antitheftActivationLoginLink.setOnClickListener(this::onLogInClicked);

        SpanClickHandler spanClickHandler = new SpanClickHandler();
        spanClickHandler.setListener(this::showEula);

        final TextView eulaTextView = (TextView) root.findViewById(R.id.antitheft_create_account_eula_description);
        final SpannableString eulaDescription = new SpannableString(ResourceHelper.getCharSequence(R.string.antitheft_eula));
        spanClickHandler.applyTo(eulaDescription);
        eulaTextView.setText(eulaDescription);
        // Without LinkMovementMethod the clickable spans would not receive taps.
        eulaTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void bindValidation() {
        formValidator.addCondition(new FieldValidator(emailField, TextValidators.EMAIL));
        formValidator.addCondition(new FieldValidator(passwordField, this::isPasswordPolicySatisfied));
        formValidator.addCondition(new FieldValidator(confirmPasswordField, this::passwordsMatch));
        formValidator.addCondition(new CheckBoxValidator(this::isEulaChecked));
        formValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        // Initial evaluation, so the button reflects restored or prefilled values before any edit.
        formValidator.refresh();
    }

    public final void initViews(View root, @Nullable Bundle savedInstanceState) {
        final PasswordPolicyView.PasswordPolicyRuleAdapter adapter = new PasswordPolicyView.PasswordPolicyRuleAdapter();
        adapter.setRules(PasswordPolicyRules.getRules());
        passwordPolicyView = root.findViewById(R.id.antitheft_create_account_password_policy);
        passwordPolicyView.setPasswordPolicyRuleAdapter(adapter);

        emailField = root.findViewById(R.id.antitheft_create_account_email);
        confirmPasswordField = root.findViewById(R.id.antitheft_create_account_confirm_password);
        confirmPasswordField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                // Each confirmation edit hands the policy adapter a match rule built around the
                // confirmation text at that moment.
                final PasswordRule rule = new PasswordRule(ResourceHelper.getString2(R.string.antitheft_password_policy_rule_match),
                        new EqualsStringFilter(confirmPasswordField.getText()
                                .toString()),
                        true);
                passwordPolicyView.getPasswordPolicyRuleAdapter().addRule(rule);
            }
        });

        passwordField = root.findViewById(R.id.antitheft_create_account_password);
        passwordField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextEdited() {
                // Feeds the policy view that isPasswordPolicySatisfied relies on.
                passwordPolicyView.setPassword(passwordField.getText().toString());

                Editable editable = confirmPasswordField.getText();
                // Re-setting the confirmation to its own text fires its watchers, so the match is
                // rechecked. This happens when a confirmation exists or the password was cleared;
                // for example, password "ab" with an empty confirmation leaves it untouched.
                if (editable.length() > 0 || passwordField.getText().length() == 0) {
                    confirmPasswordField.setText(editable);
                }
            }
        });

        // Saved state wins on recreation; otherwise the page arguments supply the initial values.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        passwordField.setText(args.getString("password"));
        confirmPasswordField.setText(args.getString("confirm_password"));
        // The purchase id is used only when the bundle has no email entry. After a save that
        // cannot happen, because onSaveInstanceState always stores one.
        emailField.setText(args.getString("email", accountInfo.getPurchaseId()));
        if (savedInstanceState == null) {
            // Deferred to the view's message queue, and skipped when restoring from saved state.
            emailField.post(this::focusPasswordIfEmailFilled);
        }

        eulaCheckBox = root.findViewById(R.id.antitheft_create_account_eula);
        eulaCheckBox.setOnCheckedChangeListener(this::onEulaCheckedChanged);
    }
}
