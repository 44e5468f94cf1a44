package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.aura.custom_views.AuraEditText;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * The AntitheftLogOutFragment class defines the logic for Sign out from web portal view.
 */
@AnalyticsName("Antitheft - Log Out")
public class AntitheftLogOutFragment extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {

    public final ConditionList mFormValidator = new ConditionList();
    public SettingsAccessor accountViewModel;
    public AuraEditText password;

    /**
     * Returns the stored login and the typed password to the opener as an OK result. This page
     * does not sign out itself; the receiver of the result acts on the pair.
     */
    private void onLogOutClicked(View view) {
        ViewUtils.hideKeyboard(password.getEditText());
        String login = accountViewModel.getStoredValue();
        String password = this.password.getText().toString();
        deliverResult(Activity.RESULT_OK, new KeyValuePair(login, password));
    }

    private void onForgotPasswordClicked(View view) {
        ViewUtils.hideKeyboard(password.getEditText());
        ActivityUtils.openWebUrl("https://login.vendor.example/lostpassword");
    }

    /**
     * The typed password is saved under "password" so that bindPasswordField can put it back after
     * the fragment is recreated. Both places must use the same key.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("password", password.getText().toString());
    }

    // *********************************************************************************************
    // Setup UI components
    // *********************************************************************************************

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must run before setupValidation, which builds its condition on the bound password
        // field.
        bindPasswordField(view, savedInstanceState);
        setupForgotPasswordHint(view);
        setupActionBar();
        setupBottomBar();
        // This runs last because it needs the password field and the bottom bar's right button.
        // Its refresh() sets the button's enabled state at once, before any typing.
        setupValidation();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned here, before onViewCreated, so the click handlers always find the view model
        // set.
        accountViewModel = getViewModel(SettingsAccessor.class);
    }

    public final void setupActionBar() {
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
    }

    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.web_portal_sign_out);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onLogOutClicked);
    }

    public final void setupForgotPasswordHint(View view) {
        view.findViewById(R.id.antitheft_log_out_password_hint).setOnClickListener(this::onForgotPasswordClicked);
    }

    public final void setupValidation() {
        mFormValidator.addCondition(new FieldValidator(password, TextValidators.PASSWORD));
        mFormValidator.addListener(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);
        mFormValidator.refresh();
    }

    public final void bindPasswordField(View view, @Nullable Bundle savedInstanceState) {
        password = view.findViewById(R.id.antitheft_log_out_password);

        // Restores only on recreation. On a first start the field keeps whatever the layout gives
        // it.
        if (savedInstanceState != null) {
            password.setText(savedInstanceState.getString("password"));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_log_out;
    }
}
