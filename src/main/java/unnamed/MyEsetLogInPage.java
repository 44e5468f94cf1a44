package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Log-in page of the account connect wizards (WelcomeWizard's "login", shown by LoginStep): e-mail
 * and password fields (the antitheft_log_in_* ids) and a create-account link. Its results are the
 * ones OnboardingNavigation links from the login step: 10 hands the credentials on as
 * KeyValuePair(email, password) to CheckCredentialsAction, 6 leads to account creation with the
 * typed e-mail (AccountSelectionAction fills the account page with it). Back returns to the
 * welcome step through the wizard.
 */
@AnalyticsName("MyVendor - log in")
public class MyEsetLogInPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    public static final int RESULT_LOG_IN = 10;
    public static final int RESULT_CREATE_ACCOUNT = 6;

    public final ConditionList validator = new ConditionList();
    public AuraEditText emailField;
    public AuraEditText passwordField;

    @Override
    public int getLayoutRes() {
        return R.layout.myeset_log_in_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.myeset_actionbar_title);
        emailField = view.findViewById(R.id.antitheft_log_in_email);
        passwordField = view.findViewById(R.id.antitheft_log_in_password);
        view.findViewById(R.id.antitheft_log_in_create_account_link).setOnClickListener(v -> onStatusChanged(RESULT_CREATE_ACCOUNT));

        getBottomBar().setRightButtonText(R.string.myeset_log_in);
        getBottomBar().setRightClickListener(v -> onStatusChanged(RESULT_LOG_IN));
        // Log in is offered only for an e-mail address and a password.
        validator.addCondition(new FieldValidator(emailField, TextValidators.EMAIL));
        validator.addCondition(new FieldValidator(passwordField, TextValidators.PASSWORD));
        validator.addListener(getBottomBar().getRightButton()::setEnabled);
        validator.refresh();

        LocaleUtils.refreshView(view);
    }

    /**
     * The page's bar with the log-in button.
     */
    public EmsButtonsBottomBar getBottomBar() {
        return (EmsButtonsBottomBar) getBottomBarView();
    }

    /**
     * Ends the page with the given result: log in carries the typed credentials, any other result
     * the typed e-mail.
     */
    public void onStatusChanged(int status) {
        String email = emailField.getText().toString();
        if (status == RESULT_LOG_IN) {
            deliverResult(status, new KeyValuePair(email, passwordField.getText().toString()));
        } else {
            deliverResult(status, email);
        }
    }
}
