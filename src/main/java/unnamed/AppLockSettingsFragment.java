/*
 * Settings page for app lock with five items: suggestions, session type, authorization type,
 * fingerprints and intruder alert. onCreate fetches one view model per item. onViewCreated binds
 * the items and their listeners. refresh copies the stored values into the switches and
 * descriptions. Session and authorization types change through child picker pages started with
 * request codes 1 and 2, whose picks return through onFragmentResult. The intruder alert switch
 * goes through a permission request before it is enabled. The fingerprints item is bound only on
 * Android 6.0 and later, and only when billing is available.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("App Lock settings")
public class AppLockSettingsFragment extends PageCommonFragment implements ActionBarProvider {
    public SecuritySettingsViewModel appLockManager;
    public FeatureSettings2 suggestionSettings;
    public ToggleViewModel intruderAlertSettings;
    public PinViewModel authorizationSettings;
    /**
     * Stays null below API level M. It is used only after a null check or from the fingerprints
     * switch, which is bound only when it is non-null.
     */
    public BillingViewModel3 fingerprintSettings;

    public SwitchMenuItemView suggestionsItem;
    public SimpleMenuItemView sessionTypeItem;
    public SimpleMenuItemView authorizationItem;
    /**
     * Stays null unless initFingerprintsItem ran, which is why refresh checks it as well as
     * fingerprintSettings.
     */
    public SwitchMenuItemView fingerprintsItem;
    public SwitchMenuItemView intruderAlertItem;

    @Override
    public AccessLevel getAccessLevel() {
        return AccessLevel.USER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appLockManager = getViewModel(SecuritySettingsViewModel.class);
        suggestionSettings = getViewModel(FeatureSettings2.class);
        intruderAlertSettings = getViewModel(ToggleViewModel.class);
        authorizationSettings = getViewModel(PinViewModel.class);

        // Fingerprint settings are requested only on API level M or later, so older devices never
        // get the item.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fingerprintSettings = getViewModel(BillingViewModel3.class);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_settings);
        ((EmsActionBar) getContainer()).setHelpPage(AppLockHelp.appLockPage);

        initSuggestionsItem(view);
        initSessionTypeItem(view);
        initAuthorizationItem(view);
        // The item is looked up, made visible and wired only when billing is available; otherwise
        // it is left untouched.
        if ((fingerprintSettings != null) && fingerprintSettings.isBillingAvailable()) {
            initFingerprintsItem(view);
        }
        initIntruderAlertItem(view);
        // The requester's callbacks carry out the intruder alert toggle: a grant turns the feature
        // and the switch on, and a denial turns both off. onIntruderAlertChanged only starts the
        // request.
        PermissionRequester requester = createPermissionRequester(Feature.APP_LOCK_INTRUDER_ALERT);
        requester.setOnGranted(() -> enableIntruderAlert());
        requester.setOnDenied(() -> disableIntruderAlert());

        LocaleUtils.refreshView(view);
    }

    @SuppressLint("NewApi")
    @Override
    public void refresh() {
        super.refresh();

        // One flag is reused for each switch in turn, and each item reads its own view model.
        boolean enabled = suggestionSettings.isFeatureEnabled();
        suggestionsItem.setChecked(enabled);
        suggestionsItem.setDescription(getSuggestionText(enabled));

        // Both pickers store an int. AutoLockOptions and AuthorizationTypes map it back to the
        // option whose text becomes the description.
        AutoLockOptions.Option sessionType = AutoLockOptions.forValue(appLockManager.getFeatureState());
        sessionTypeItem.setDescription(sessionType.toString());

        AuthorizationTypes.Entry authType = AuthorizationTypes.forValue(authorizationSettings.getCurrentValue());
        authorizationItem.setDescription(authType.toString());

        if ((fingerprintSettings != null) && (fingerprintsItem != null)) {
            enabled = fingerprintSettings.isSubscriptionActive();
            fingerprintsItem.setChecked(enabled);
            fingerprintsItem.setDescription(getEnabledText(enabled));
        }

        enabled = intruderAlertSettings.isFeatureEnabled();
        intruderAlertItem.setChecked(enabled);
        intruderAlertItem.setDescription(getEnabledText(enabled));
    }

    public final String getEnabledText(boolean enabled) {
        return ResourceHelper.getString2(enabled ? R.string.common_enabled : R.string.common_disabled);
    }

    /**
     * When enabled the description explains suggestions; when off it shows the shared disabled
     * label.
     */
    public final String getSuggestionText(boolean enabled) {
        return ResourceHelper.getString2(enabled ? R.string.app_lock_show_suggestion_description : R.string.common_disabled);
    }

    @Override
    public void onFragmentResult(int requestCode, int pResultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, pResultCode, data);

        final int resultCode = pResultCode;

        // A cancelled picker or a missing result bundle leaves all settings untouched.
        if (Activity.RESULT_OK != resultCode || (data == null)) {
            return;
        }

        // 1: session type picker, 2: authorization type picker
        switch (requestCode) {
            case 1: {
                // A missing key reads as 0, which is stored with setMode like any other pick.
                int data1 = data.getInt(OptionPickerDialog.pickedKey, 0);

                appLockManager.setMode(data1);

                AutoLockOptions.Option sessionType = AutoLockOptions.forValue(data1);
                sessionTypeItem.setDescription(sessionType.toString());
                break;
            }

            case 2: {
                int data1 = data.getInt(OptionPickerDialog.pickedKey, 0);

                // A pick of 1 opens PIN creation and 2 opens pattern creation. Other values open
                // nothing, and the authorization type itself is not stored here.
                if (1 == data1) {
                    getNavigator().openPage(new CreatePinPage());
                } else if (2 == data1) {
                    getNavigator().openPage(new CreatePatternPage());
                }
                break;
            }

            default:
                break;
        }
    }

    public final void initSuggestionsItem(View v) {
        suggestionsItem = v.findViewById(R.id.menu_item_suggestions);
        suggestionsItem.setCheckedChangeListener((SwitchMenuItemView view, boolean isChecked) -> onSuggestionsChanged(view, isChecked));
    }

    public final void initSessionTypeItem(View v) {
        sessionTypeItem = v.findViewById(R.id.menu_item_session_type);
        sessionTypeItem.setOnClickListener((View view) -> onSessionTypeClicked(view));
    }

    public final void initAuthorizationItem(View v) {
        authorizationItem = v.findViewById(R.id.menu_item_authorization_type);
        authorizationItem.setOnClickListener((View view) -> onAuthorizationTypeClicked(view));
    }

    @SuppressLint("NewApi")
    public final void initFingerprintsItem(View v) {
        fingerprintsItem = v.findViewById(R.id.menu_item_fingerprints);
        fingerprintsItem.setVisibility(View.VISIBLE);
        fingerprintsItem.setCheckedChangeListener((SwitchMenuItemView view, boolean isChecked) -> onFingerprintsChanged(view, isChecked));
    }

    public final void initIntruderAlertItem(View v) {
        intruderAlertItem = v.findViewById(R.id.menu_item_intruder_alert);
        intruderAlertItem.setCheckedChangeListener((SwitchMenuItemView view, boolean isChecked) -> onIntruderAlertChanged(view, isChecked));
    }

    private void onSuggestionsChanged(SwitchMenuItemView view, boolean isChecked) {
        suggestionSettings.setFeatureEnabled(isChecked);
        suggestionsItem.setDescription(getSuggestionText(isChecked));
    }

    private void onSessionTypeClicked(View view) {
        AppLockAutoLockPage page = new AppLockAutoLockPage();
        // The picker starts at the current mode and reports back under request code 1, which
        // onFragmentResult handles.
        page.setPreselectedOption(appLockManager.getFeatureState());
        page.showChild(this, 1);
    }

    private void onAuthorizationTypeClicked(View view) {
        AuthorizationTypePage page = new AuthorizationTypePage();
        page.setPreselectedOption(authorizationSettings.getCurrentValue());
        page.showChild(this, 2);
    }

    /**
     * Reached only through the switch bound in initFingerprintsItem, so fingerprintSettings is
     * non-null here.
     */
    private void onFingerprintsChanged(SwitchMenuItemView view, boolean isChecked) {
        fingerprintSettings.setAutoRenew(isChecked);
        fingerprintsItem.setDescription(getEnabledText(isChecked));
    }

    private void onIntruderAlertChanged(SwitchMenuItemView view, boolean isChecked) {
        if (isChecked) {
            // The switch stays checked while permissions are requested. The requester callbacks
            // set in onViewCreated then store the outcome and set the switch to match.
            requestFeaturePermissions(Feature.APP_LOCK_INTRUDER_ALERT);
        } else {
            // Turning the alert off needs no permission, so it is stored at once.
            intruderAlertSettings.setFeatureEnabled(false);
            intruderAlertItem.setDescription(getEnabledText(false));
        }
    }

    private void enableIntruderAlert() {
        intruderAlertSettings.setFeatureEnabled(true);
        intruderAlertItem.setChecked(true);
        intruderAlertItem.setDescription(getEnabledText(true));
    }

    private void disableIntruderAlert() {
        intruderAlertSettings.setFeatureEnabled(false);
        intruderAlertItem.setChecked(false);
        intruderAlertItem.setDescription(getEnabledText(false));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.app_lock_settings;
    }
}
