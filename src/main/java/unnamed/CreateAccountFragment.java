/*
 * Account creation page with an email, a password, a confirm-password field and an EULA checkbox.
 * A ConditionList holds one condition per input and feeds its outcome to the bottom bar's right
 * button, so the button is enabled only while all conditions pass. Pressing the button stores the
 * credentials through the presenter bridge when the email is not blank, then delivers email and
 * password as a KeyValuePair with RESULT_OK. Field text survives recreation through
 * onSaveInstanceState and restoreFields. The container, bottom-bar and result methods delegate to
 * helper classes that receive the page itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

import java.util.Arrays;
import java.util.Iterator;

@AnalyticsName("MyVendor - create account")
@FirstDive("MyVendor - create account")
public class CreateAccountFragment extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    /**
     * Holds the four conditions added in setupValidation; its listener drives the enabled state of
     * the right button.
     */
    public final ConditionList validator = new ConditionList();
    public AuraEditText emailField;
    public AuraEditText confirmPasswordField;
    public AuraEditText passwordField;
    public CheckBox eulaCheckBox;
    /**
     * Set in onCreate, which runs before onViewCreated, so restoreFields can read the purchase id
     * from it.
     */
    public LicenseController accountService;

    private boolean isConfirmPasswordMatching(String pw) {
        // The argument is the confirm field's text, compared with the current password field text;
        // any mismatch error is shown on the confirm field.
        return validateConfirmPassword(passwordField.getText().toString(), pw);
    }

    private boolean isEulaChecked(Void nothing) {
        return eulaCheckBox.isChecked();
    }

    private void onEulaToggled(CompoundButton button, boolean isChecked) {
        // Re-evaluates every condition so the button reacts to the checkbox at once.
        validator.refresh();
    }

    private void onCreateAccountClicked(View view) {
        String email = emailField.getText().toString();
        String pw = passwordField.getText().toString();
        // A blank email skips storing the credentials, but the result is delivered either way and
        // carries the email and password as entered.
        if (!StringUtils2.isBlank(email)) sendCreateAccount(email, pw);
        deliverResult(Activity.RESULT_OK, new KeyValuePair(email, pw));
    }

    private void focusPasswordIfEmailEntered() {
        // Moves focus to the password only when an email was already filled in, for example from
        // the purchase id.
        if(emailField.getText().length() > 0)
            passwordField.requestFocus();
    }

    private void onLinkClicked(String name) {
        // Only the SHOW_EULA span opens a page; the address is read from string settings with the
        // given default, and any other span name is ignored.
        if("SHOW_EULA".equals(name))
            ActivityUtils.openWebUrl(getViewModel(StringSettings.class).getStringValue("http://go.vendor.example/my-termsofuse?lng=[[languageId]]"));
    }

    public final void sendCreateAccount(String email, String pw) {
        Bundle result = new Bundle();
        result.putString("email", email);
        result.putString("password", pw);
        // Goes to the presenter bridge through this page's saveInstanceState override, not through
        // the fragment's onSaveInstanceState.
        saveInstanceState(result);
    }

    public final boolean validatePassword(String pw) {
        // The rules are built anew on each call and checked in this order: at least 8 characters,
        // one lowercase letter, one uppercase letter, one digit.
        Iterator<PasswordRule> rules = Arrays.asList(
                new PasswordRule(ResourceHelper.getString(R.string.antitheft_password_policy_rule_length), new MinLengthValidator(8)),
                new PasswordRule(ResourceHelper.getString(R.string.antitheft_password_policy_rule_lower_case), new LowercaseCountValidator(1)),
                new PasswordRule(ResourceHelper.getString(R.string.antitheft_password_policy_rule_upper_case), new UpperCaseCountMatcher(1)),
                new PasswordRule(ResourceHelper.getString(R.string.antitheft_password_policy_rule_number), new MinDigitsValidator(1))
        ).iterator();

        // first rule the password does not satisfy
        PasswordRule failedRequirement = null;
        // Stops at the first failing rule, so only one message shows at a time. For "abc" the
        // length rule fails; for "Abcdefgh" the first three rules pass and the digit rule's label
        // is shown.
        while (rules.hasNext()) {
            PasswordRule element = rules.next();
            if (!element.getMatcher().test(pw)) {
                failedRequirement = element;
                break;
            }
        }

        // A password that passes every rule clears the error state.
        if (failedRequirement != null)
            passwordField.setError(failedRequirement.getLabel());
        else
            passwordField.setErrorState(false);

        return failedRequirement == null;
    }

    public final boolean validateConfirmPassword(String pw, String confirmPw) {
        boolean isMatching = pw.equals(confirmPw);

        // An empty confirm value returns false without showing an error, so the field is not
        // flagged before anything is typed. For example, "Secret12" against "" fails silently,
        // while "Secret12" against "Secret1" shows the no-match message.
        if (!isMatching && confirmPw.length() > 0) {
            confirmPasswordField.setError(ResourceHelper.getString(R.string.validation_no_match));
        } else {
            confirmPasswordField.setErrorState(false);
        }
        return isMatching;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.myeset_create_account_page;
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys match the ones read back in restoreFields.
        outState.putString("email", emailField.getText().toString());
        outState.putString("password", passwordField.getText().toString());
        outState.putString("confirm_password", confirmPasswordField.getText().toString());
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.myeset_actionbar_title);

        // Order matters: views are bound before text is restored, the bottom bar is set up before
        // validation attaches a listener to its button, and validation comes last so its first
        // refresh sees the restored fields.
        bindViews(view);
        restoreFields(savedInstanceState);
        setupEulaText(view);
        setupBottomBar();
        setupValidation();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountService = getViewModel(LicenseController.class);
    }

    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.myeset_create_account);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onCreateAccountClicked);
    }

    public final void restoreFields(Bundle savedInstanceState) {
        // On recreation the saved state is used; on a first start the fragment arguments supply
        // the values.
        Bundle source = savedInstanceState != null ? savedInstanceState : getArguments();

        String pwd = source.getString("password");

        passwordField.setText(pwd);
        confirmPasswordField.setText(source.getString("confirm_password"));
        // When no email is stored, the account's purchase id is the default.
        emailField.setText(source.getString("email", accountService.getPurchaseId()));

        if (savedInstanceState == null) {
            // Posted to the view's queue so the check runs after the current setup, and only on a
            // first start, not after recreation.
            emailField.post(this::focusPasswordIfEmailEntered);
        }
    }

    public final void setupEulaText(View view) {
        SpanClickHandler handler = new SpanClickHandler();
        handler.setListener(this::onLinkClicked);
        TextView eulaDescription = view.findViewById(R.id.antitheft_create_account_eula_description);
        SpannableString newText = new SpannableString(ResourceHelper.getCharSequence(R.string.antitheft_eula));
        // The handler routes taps on spans in the EULA text to onLinkClicked; LinkMovementMethod
        // is what lets the spans receive those taps.
        handler.applyTo(newText);
        eulaDescription.setText(newText);
        eulaDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void setupValidation() {
        validator.addCondition(new FieldValidator(emailField, TextValidators.NOT_EMPTY));
        validator.addCondition(new FieldValidator(passwordField, this::validatePassword));
        validator.addCondition(new FieldValidator(confirmPasswordField, this::isConfirmPasswordMatching));
        validator.addCondition(new CheckBoxValidator(this::isEulaChecked));
        // The right button's setEnabled receives each validation outcome.
        validator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);

        // This first refresh sets the button state from the restored values before any input.
        validator.refresh();
    }

    public final void bindViews(View view) {
        emailField = view.findViewById(R.id.antitheft_create_account_email);
        confirmPasswordField = view.findViewById(R.id.antitheft_create_account_confirm_password);
        passwordField = view.findViewById(R.id.antitheft_create_account_password);
        eulaCheckBox = view.findViewById(R.id.antitheft_create_account_eula);

        // Toggling the checkbox refreshes validation, because the checkbox condition is not tied
        // to a text field.
        eulaCheckBox.setOnCheckedChangeListener(this::onEulaToggled);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void saveInstanceState(Bundle resultBundle) {
        PresenterBridge.saveInstanceState(this, resultBundle);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
