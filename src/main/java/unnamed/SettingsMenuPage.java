/*
 * A settings screen fragment that takes its menu items from a layout and wires them to view
 * models. FeatureSettings backs the switches, OptionSelectionPresenter the language choice and
 * VersionCheckViewModel the update item. onCreate gets these view models and observes language and
 * version LiveData. onViewCreated then sets up each item, so every setup method relies on onCreate
 * having run first. Clicks go through listener objects that call back into the public on...Clicked
 * methods. Child dialogs report back through onFragmentResult with request codes 10 (confirmation)
 * and 1 (language).
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems.guipages.view.SwitchMenuItemView;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@FirstDive("Settings")
@AnalyticsName("Settings")
public class SettingsMenuPage extends PageCommonFragment implements ActionBarProvider {

    /**
     * Bundle key that keeps confirmDialogDisplayed across fragment recreation.
     */
    private static final String KEY_CONFIRM_DIALOG_DISPLAYED = "confirm_dialog_displayed";

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.view_settings_menu_page;
    }

    public FeatureSettings menuSettings;
    public VersionCheckViewModel updateViewModel;
    public OptionSelectionPresenter languageViewModel;

    public SwitchMenuItemView permanentNotificationItem;
    public SimpleMenuItemView updateItem;
    /**
     * True from the moment that switching the permanent notification off opens the confirmation
     * dialog until that dialog's result arrives.
     */
    public boolean confirmDialogDisplayed;

    @Override
    public void onViewCreated(View parent, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(parent, savedInstanceState);
        // The flag is restored before setupPermanentNotificationItem runs, because that method
        // reads it.
        if (savedInstanceState != null) {
            confirmDialogDisplayed = savedInstanceState.getBoolean(KEY_CONFIRM_DIALOG_DISPLAYED, false);
        }

        ((EmsActionBar) getContainer()).setTitle(ResourceHelper.getString2(R.string.menu_settings));
        setupLanguageItem(parent);
        setupPermanentNotificationItem(parent);
        setupUsageStatisticsItem(parent);
        setupSpecialOffersItem(parent);
        setupUpdateItem(parent);
        setupUninstallItem(parent);
        setupBackupItem(parent);
        LocaleUtils.refreshView(parent);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_CONFIRM_DIALOG_DISPLAYED, confirmDialogDisplayed);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuSettings = getViewModel(FeatureSettings.class);

        languageViewModel = getViewModel(OptionSelectionPresenter.class);
        // Any language emitted by this LiveData restarts the page through logScreen, which ignores
        // the new value itself.
        languageViewModel.getSelectedOption().observe(this, this::logScreen);

        updateViewModel = getViewModel(VersionCheckViewModel.class);
        // The observer is added only under the same condition that makes the update item visible
        // in setupUpdateItem, so updateVersionItem changes only a shown item.
        if (updateViewModel.isFeatureEnabled()) {
            updateViewModel.getVersionCheckLiveData().observe(this, this::updateVersionItem);
        }
    }

    private void logScreen(String newLanguage) {
        PageNavigator.restartForLanguageChange(getClass());
    }

    /**
     * For example, true gives the common_enabled string and false gives common_disabled.
     */
    public final String getStatusText(boolean enabled) {
        return ResourceHelper.getString2(enabled ? R.string.common_enabled : R.string.common_disabled);
    }

    public final void setupUsageStatisticsItem(View parent) {
        boolean checked = menuSettings.isCheckEnabled();
        SwitchMenuItemView newItem = parent.findViewById(R.id.menu_item_anonymous_usage_statistics);
        newItem.setDescription(getStatusText(checked));
        newItem.setChecked(checked);
        // The listener only stores the new tracking choice and rewrites the description; the
        // switch view keeps its own checked state.
        newItem.setCheckedChangeListener((buttonView, isChecked) ->
                onUsageStatisticsToggled(newItem, buttonView, isChecked));
    }

    public final void setupBackupItem(View parent) {
        SimpleMenuItemView backupItem = parent.findViewById(R.id.menu_item_backup);
        backupItem.setOnClickListener(new DelegatingClickListener(this));
    }

    public final void setupLanguageItem(View parent) {
        SimpleMenuItemView newItem = parent.findViewById(R.id.menu_item_language);
        // The value of getSelectedIndex() is passed straight to getString2, so it must be
        // something getString2 accepts as a string resource.
        newItem.setDescription(ResourceHelper.getString2(languageViewModel.getSelectedIndex()));
        newItem.setOnClickListener(new ControlClickForwarder(this));
    }

    public final void setupPermanentNotificationItem(View view) {
        permanentNotificationItem = view.findViewById(R.id.menu_item_permanent_notification);

        // The switch is shown only when isReportingDisabled() is true; otherwise it is hidden and
        // gets no listener.
        if (menuSettings.isReportingDisabled()) {
            // While a confirmation dialog is pending, the switch shows off even if the stored
            // setting is still on, which matches the choice the user is confirming.
            boolean permanentNotificationsEnabled = menuSettings.isNotificationsEnabled()
                    && !confirmDialogDisplayed;
            permanentNotificationItem.setVisibility(View.VISIBLE);
            permanentNotificationItem.setDescription(getStatusText(permanentNotificationsEnabled));
            permanentNotificationItem.setChecked(permanentNotificationsEnabled);
            permanentNotificationItem.setCheckedChangeListener(
                    (buttonView, isChecked) -> onPermanentNotificationToggled(buttonView, isChecked));
        } else {
            permanentNotificationItem.setVisibility(View.GONE);
        }
    }

    public final void setupSpecialOffersItem(View view) {
        // The special offers switch is shown and wired only when isUpdateAvailable() is true;
        // otherwise it is hidden.
        final boolean updateEnabled = menuSettings.isUpdateAvailable();
        SwitchMenuItemView promoItem = view.findViewById(R.id.menu_item_special_offers);
        promoItem.setVisibility(updateEnabled ? View.VISIBLE : View.GONE);
        if (updateEnabled) {
            final boolean promoEnabled = menuSettings.isPromoShown();
            promoItem.setDescription(getStatusText(promoEnabled));
            promoItem.setChecked(promoEnabled);
            promoItem.setCheckedChangeListener(
                    (buttonView, isChecked) -> onSpecialOffersToggled(promoItem, buttonView, isChecked));
        }
    }

    private void onSpecialOffersToggled(SwitchMenuItemView promoItem, SwitchMenuItemView buttonView, boolean isChecked) {
        menuSettings.setPromoShown(isChecked);
        promoItem.setDescription(getStatusText(isChecked));
    }

    public final void setupUninstallItem(View parent) {
        SimpleMenuItemView uninstallItem = parent.findViewById(R.id.menu_item_uninstall);
        boolean enablePassword = getViewModel(ProtectionHandler.class).isEnabled();
        // The password flag is read once, when the view is built, and the listener keeps that
        // value.
        uninstallItem.setOnClickListener(new ToggleClickListener(this, enablePassword));
    }

    /**
     * Called back by the uninstall item's listener; isChecked becomes the argument of
     * UninstallSettingsPage.newInstance.
     */
    public void onUpdatePolicyChanged(boolean isChecked, View view) {
        navigateToUpdatePolicy(isChecked, view);
    }

    private void navigateToUpdatePolicy(boolean isChecked, View view) {
        getNavigator().openPage(UninstallSettingsPage.newInstance(isChecked));
    }

    public final void setupUpdateItem(View parent) {
        updateItem = parent.findViewById(R.id.menu_item_update);
        if (updateViewModel.isFeatureEnabled()) {
            updateItem.setVisibility(View.VISIBLE);
            updateItem.setOnClickListener(new UpdateClickListener(this));
        } else {
            updateItem.setVisibility(View.GONE);
        }
    }

    public void onUpdateClicked(View view) {
        checkForUpdates(view);
    }

    /**
     * Switching on applies at once. Switching off leaves the setting unchanged and opens the
     * confirmation dialog with request code 10, and onFragmentResult decides the outcome. The
     * description follows the new switch position either way.
     */
    private void onPermanentNotificationToggled(SwitchMenuItemView buttonView, boolean isChecked) {
        boolean notificationsEnabled = isChecked;
        if (isChecked) {
            menuSettings.setAutoScanEnabled(true);
        } else {
            new ConfirmDialogFragment().showChild(this, 10);
            confirmDialogDisplayed = true;
        }

        permanentNotificationItem.setDescription(getStatusText(notificationsEnabled));
    }

    private void checkForUpdates(View view) {
        // This only starts a check; the outcome reaches updateVersionItem through the version
        // LiveData observed in onCreate.
        updateViewModel.updateVersionCheckTarget();
    }

    private void onUsageStatisticsToggled(SwitchMenuItemView newItem, SwitchMenuItemView buttonView, boolean isChecked) {
        menuSettings.setTrackingEnabled(isChecked);
        newItem.setDescription(getStatusText(isChecked));
    }

    public void onBackupClicked(View parent) {
        openBackupPage(parent);
    }

    private void openBackupPage(View starter) {
        getNavigator().openPage(new BackupRestoreFragment());
    }

    public void onLanguageClicked(View starter) {

        openLanguagePicker(starter);
    }

    private void openLanguagePicker(View starter) {
        // The picker starts on the current option and returns its choice under request code 1.
        LanguageSelectionFragment.newInstance(languageViewModel.getCurrentOption()).showChild(this, 1);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // RESULT_OK means the user confirmed turning notifications off, so the stored value
            // becomes false. For example, a cancelled dialog gives false for userConfirmedChange,
            // so true is stored and the switch is checked again.
            case 10:
                confirmDialogDisplayed = false;
                boolean userConfirmedChange = Activity.RESULT_OK == resultCode;
                boolean newNotificationStatus = !userConfirmedChange;
                menuSettings.setAutoScanEnabled(newNotificationStatus);
                permanentNotificationItem.setDescription(getStatusText(newNotificationStatus));
                permanentNotificationItem.setChecked(newNotificationStatus);
                break;
            case 1:
                // The language changes only on RESULT_OK with non-null data. A missing key gives a
                // null code, which is still submitted.
                if (Activity.RESULT_OK == resultCode) {
                    if (data != null) {
                        String localeCode = data.getString("KEY_SELECTED_LOCAL_CODE");
                        languageViewModel.submitOption(localeCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null status is ignored. Statuses not handled in the switch leave itemName null, so the
     * item is left as it was.
     */
    public final void updateVersionItem(@Nullable UpdateStatus versionCheckStatus) {
        if (versionCheckStatus == null) {
            return;
        }

        String itemName = null;
        String description = null;
        boolean enabled = true;
        switch (versionCheckStatus) {
            case UP_TO_DATE:
                itemName = ResourceHelper.getString2(R.string.menu_version_check);
                // The format string takes two arguments: the value from
                // AppInfo.getPackageOverride() and the up-to-date text.
                description = String.format(ResourceHelper.getString2(R.string.common_version), AppInfo.getPackageOverride(),
                        ResourceHelper.getString2(R.string.common_age_up_to_date));
                break;
            case IN_PROGRESS:
                itemName = ResourceHelper.getString2(R.string.menu_version_check);
                description = ResourceHelper.getString2(R.string.version_checking);
                // The item is disabled while a check is running and enabled again by any other
                // handled status.
                enabled = false;
                break;
            case NEW_VERSION_READY_TO_UPDATE:
                itemName = ResourceHelper.getString2(R.string.menu_version_available);
                description = String.format(ResourceHelper.getString2(R.string.version_available_info), updateViewModel.getVersionName());
                break;
        }

        if (itemName != null) {
            updateItem.setEnabled(enabled);
            updateItem.setTitle(itemName);
            updateItem.setDescription(description);
        }
    }
}
