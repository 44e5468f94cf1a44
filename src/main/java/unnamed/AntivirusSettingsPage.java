/*
 * Settings page that shows antivirus options as menu rows, reads their starting values from
 * AntivirusSettings and ProtectionStateViewModel, and writes changes back as the user toggles
 * switches or picks options. Switch rows save at once in their listeners. Scan level, update
 * server and removable media open child dialogs, and turning on unsafe content waits for a
 * confirmation dialog. All of those outcomes come back through onFragmentResult, keyed by request
 * code. onCreate must run before onViewCreated because every row setup reads the view models, and
 * the confirm-dialog flag survives recreation through the saved instance state.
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
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antivirus Settings")
public class AntivirusSettingsPage extends PageCommonFragment implements ActionBarProvider {
    private static final String CONFIRM_DIALOG_DISPLAYED = "confirm_dialog_displayed";
    /**
     * Both keys alias OptionPickerDialog.pickedKey, so every picker result is read from the same
     * bundle entry; only the request code tells the results apart.
     */
    public static final String UPDATE_SERVER_KEY = OptionPickerDialog.pickedKey;
    public static final String REMOVABLE_MEDIA_KEY = UPDATE_SERVER_KEY;

    public AntivirusSettings settings;
    public SimpleMenuItemView scanLevelItem;
    public SwitchMenuItemView unsafeContentItem;
    public SimpleMenuItemView updateServerItem;
    public SimpleMenuItemView removableMediaItem;
    public ProtectionStateViewModel protectionManager;

    /**
     * True while the unsafe-apps confirmation dialog is open, from when it is shown until its
     * result arrives, so the unsafe content switch stays checked across recreation.
     */
    public boolean confirmDialogDisplayed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = getViewModel(AntivirusSettings.class);
        protectionManager = getViewModel(ProtectionStateViewModel.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(CONFIRM_DIALOG_DISPLAYED, confirmDialogDisplayed);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // Restored before the row setups below because setupUnsafeContentItem reads it to
            // decide the switch's checked state.
            confirmDialogDisplayed = savedInstanceState.getBoolean(CONFIRM_DIALOG_DISPLAYED, false);
        }

        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antivirus_settings);
        ((EmsActionBar) getContainer()).setHelpPage(HelpPages.ADVANCED_SETTINGS_PAGE);

        // setupScanLevelItem assigns scanLevelItem before writing its description;
        // onScanLevelResult later relies on that field being set.
        setupScanLevelItem(view);
        setupRealTimeProtectionItem(view);
        setupReputationItem(view);
        setupLiveGridFeedbackItem(view);
        setupRemovableMediaItem(view);
        setupUpdateServerItem(view);

        // Read once and shared by both content rows; the unwanted content listener keeps this
        // snapshot's value for the rest of the view's life.
        ProtectionState currentState = protectionManager.getCurrentState();
        setupUnwantedContentItem(view, currentState);
        setupUnsafeContentItem(view, currentState);

        // Runs after every row description has been set.
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onFragmentResult(int requestCodeOfChild, int result, @Nullable Bundle data) {
        super.onFragmentResult(requestCodeOfChild, result, data);

        // Request codes match the showChild calls: 1 is the unsafe apps confirmation, 11 update
        // server, 12 scan level, 13 removable media.
        switch (requestCodeOfChild) {
            case 1:
                confirmDialogDisplayed = false;
                // Any result other than RESULT_OK, such as a cancel, disables the feature and sets
                // the switch and description back to disabled.
                boolean enabled = result == Activity.RESULT_OK;
                protectionManager.setFeatureEnabled(enabled);
                unsafeContentItem.setDescription(getStateText(enabled));
                unsafeContentItem.setChecked(enabled);
                break;
            case 11:
                if (Activity.RESULT_OK == result && data != null) {
                    final int selectedServer = data.getInt(UPDATE_SERVER_KEY);
                    // Writes only when the choice differs, so picking the current server again
                    // leaves settings and description untouched.
                    if (selectedServer != settings.getUpdateServer()) {
                        settings.setUpdateServer(selectedServer);
                        updateServerItem.setDescription(getUpdateServerText(selectedServer));
                    }
                }
                break;
            case 12:
                onScanLevelResult(result, data);
                break;
            case 13:
                if (Activity.RESULT_OK == result && data != null) {
                    // The picked int is turned into an ExternalMediaScanOption so its value can be
                    // stored and its title resource shown.
                    final ExternalMediaScanOption externalMediaScanOption = ExternalMediaScanOption.fromValue(data.getInt(REMOVABLE_MEDIA_KEY));
                    settings.setRemovableMediaOption(externalMediaScanOption.getValue());
                    removableMediaItem.setDescription(ResourceHelper.getString2(externalMediaScanOption.getTitleRes()));
                }
                break;
        }
    }

    /**
     * Applies a picked scan level in three places: stored settings, the row description and
     * ScanFacade. A non-OK result changes nothing; with RESULT_OK the data bundle is expected to
     * hold the picked key.
     */
    public final void onScanLevelResult(int result, @Nullable Bundle data) {
        if (result == Activity.RESULT_OK) {
            final int scanLevel = data.getInt(OptionPickerDialog.pickedKey);
            settings.setScanLevel(scanLevel);
            updateScanLevelDescription(scanLevel);
            getViewModel(ScanFacade.class).setScanLevel(scanLevel);
        }
    }

    public final String getStateText(boolean isOn) {
        return ResourceHelper.getString2(isOn ? R.string.common_enabled : R.string.common_disabled);
    }

    public final String getUpdateServerText(int id) {
        UpdateServers.UpdateServer server = UpdateServers.find(id);
        return ResourceHelper.getString2(server.getNameRes());
    }

    public final void setupLiveGridFeedbackItem(View container) {
        final boolean liveGridFeedbackEnabled = settings.isLiveGridFeedbackEnabled();
        SwitchMenuItemView amsliveGridFeedbackItemView = container.findViewById(R.id.menu_item_live_grid_feedback_system);
        amsliveGridFeedbackItemView.setDescription(getStateText(liveGridFeedbackEnabled));
        amsliveGridFeedbackItemView.setChecked(liveGridFeedbackEnabled);
        // The lambda passes the row itself as the first argument so the handler can update that
        // row's description; the reputation and real-time rows use the same pattern.
        amsliveGridFeedbackItemView.setCheckedChangeListener((v, checked) -> onLiveGridFeedbackToggled(amsliveGridFeedbackItemView, v, checked));
    }

    public final void setupReputationItem(View container) {
        final boolean reputationEnabled = settings.isReputationEnabled();

        final SwitchMenuItemView reputationItemView = container.findViewById(R.id.menu_item_live_grid_reputation_system);
        reputationItemView.setDescription(getStateText(reputationEnabled));
        reputationItemView.setChecked(reputationEnabled);
        reputationItemView.setCheckedChangeListener((v, checked) -> onReputationToggled(reputationItemView, v, checked));
    }

    public final void setupRealTimeProtectionItem(View container) {
        final boolean realTimeProtectionEnabled = settings.isRealTimeProtectionEnabled();
        final SwitchMenuItemView realTimeProtectionItemView = container.findViewById(R.id.menu_item_real_time_protection);
        realTimeProtectionItemView.setDescription(getStateText(realTimeProtectionEnabled));
        realTimeProtectionItemView.setChecked(realTimeProtectionEnabled);
        realTimeProtectionItemView.setCheckedChangeListener((v, checked) ->
                onRealTimeProtectionToggled(realTimeProtectionItemView, v, checked));
    }

    public final void setupRemovableMediaItem(View container) {
        final ExternalMediaScanOption externalMediaScanOption = settings.getRemovableMediaOption();
        removableMediaItem = container.findViewById(R.id.menu_item_removable_media_action);
        removableMediaItem.setDescription(ResourceHelper.getString2(externalMediaScanOption.getTitleRes()));
        removableMediaItem.setOnClickListener(this::onRemovableMediaClicked);
    }

    private void onRemovableMediaClicked(View view) {
        showRemovableMediaDialog();
    }

    public final void showRemovableMediaDialog() {
        final int currentlySelected = settings.getRemovableMediaOption().getValue();
        final RemovableMediaDialog dialog = new RemovableMediaDialog();
        dialog.setPreselectedOption(currentlySelected);
        // Opens with the stored option preselected; the choice returns to onFragmentResult under
        // request code 13.
        dialog.showChild(this, 13);
    }

    public final void setupScanLevelItem(View container) {
        scanLevelItem = container.findViewById(R.id.scan_level);
        scanLevelItem.setOnClickListener(this::onScanLevelClicked);
        updateScanLevelDescription(settings.getScanLevel());
    }

    private void onScanLevelClicked(View view) {
        showScanLevelDialog();
    }

    public final void showScanLevelDialog() {
        final AntivirusScanLevelFragment antivirusScanLevelDialog = new AntivirusScanLevelFragment();
        antivirusScanLevelDialog.setPreselectedOption(settings.getScanLevel());
        // The chosen level comes back under request code 12 and is handled by onScanLevelResult.
        antivirusScanLevelDialog.showChild(this, 12);
    }

    public final void updateScanLevelDescription(int scanLevel) {
        ProtectionLevels.Level level = ProtectionLevels.findLevel(scanLevel);
        scanLevelItem.setDescription(level.toString());
    }

    public final void setupUnwantedContentItem(View container, @NonNull ProtectionState state) {
        // The checked state is PUA detection; the same value is captured to decide whether the
        // wizard opens.
        final boolean isEnabled = state.isPuaDetectionEnabled();
        final boolean isNotificationEnabled = state.isPuaDetectionEnabled();

        SwitchMenuItemView itemView = container.findViewById(R.id.menu_item_unwanted_content_detection);
        itemView.setDescription(getStateText(isEnabled));
        itemView.setChecked(isEnabled);
        // isNotificationEnabled is fixed at setup, so later toggles do not change it. For example,
        // if it was off when the view was built, checking opens the wizard, unchecking does not,
        // and checking again opens it again.
        itemView.setCheckedChangeListener((v, checked) -> onUnwantedContentToggled(itemView, isNotificationEnabled, v, checked));
    }

    public final void setupUnsafeContentItem(View container, @NonNull ProtectionState state) {

        // Also shown as enabled while the confirmation dialog is pending, because the real setting
        // only changes once that dialog returns.
        final boolean isEnabled = state.isUnsafeDetectionEnabled() || confirmDialogDisplayed;

        unsafeContentItem = container.findViewById(R.id.menu_item_unsafe_content_detection);
        unsafeContentItem.setDescription(getStateText(isEnabled));
        unsafeContentItem.setChecked(isEnabled);
        // A method reference fits here because onUnsafeContentToggled already takes the item and
        // checked flag; it updates the unsafeContentItem field rather than its argument.
        unsafeContentItem.setCheckedChangeListener(this::onUnsafeContentToggled);
    }

    public final void setupUpdateServerItem(View container) {
        updateServerItem = container.findViewById(R.id.menu_item_update_server);
        updateServerItem.setDescription(getUpdateServerText(settings.getUpdateServer()));
        updateServerItem.setOnClickListener(this::onUpdateServerClicked);
    }

    private void onUpdateServerClicked(View view) {
        AntivirusUpdateFragment dialog = new AntivirusUpdateFragment();
        dialog.setPreselectedOption(settings.getUpdateServer());
        dialog.showChild(this, 11);
    }

    private void onLiveGridFeedbackToggled(SwitchMenuItemView view, SwitchMenuItemView childView, boolean isChecked) {
        settings.setLiveGridFeedbackEnabled(isChecked);
        view.setDescription(getStateText(isChecked));
    }

    private void onUnsafeContentToggled(SwitchMenuItemView itemView, boolean checked) {
        // Turning on is not applied here: it shows the confirmation dialog, and enabling happens
        // in onFragmentResult case 1. Turning off applies at once.
        if (checked) {
            new UnsafeAppsDialog().showChild(this, 1);
            confirmDialogDisplayed = true;
        } else {
            protectionManager.setFeatureEnabled(false);
        }
        // The description follows the switch right away, even while the dialog is still open.
        unsafeContentItem.setDescription(getStateText(checked));
    }

    private void onUnwantedContentToggled(
            SwitchMenuItemView view, boolean isCurrentlyNotificationEnabled, SwitchMenuItemView childView, boolean isChecked) {

        protectionManager.setNotifyEnabled(isChecked);

        view.setDescription(getStateText(isChecked));

        // Opens the advanced settings wizard only on an off-to-on change, measured against the
        // value captured at setup rather than the current state.
        if (!isCurrentlyNotificationEnabled && isChecked) {
            WizardNavigator.WizardPageBuilder builder = WizardNavigator.wizardPage();
            builder.put("option", AdvancedSettingsPage.PromptType.ANTIVIRUS_ADVANCED_SETTINGS_PAGE);
            builder.start(new AdvancedSettingsPage());
        }
    }

    private void onReputationToggled(SwitchMenuItemView view, SwitchMenuItemView childView, boolean isChecked) {
        settings.setReputationEnabled(isChecked);

        view.setDescription(getStateText(isChecked));
    }

    private void onRealTimeProtectionToggled(SwitchMenuItemView view, SwitchMenuItemView childView, boolean isChecked) {
        settings.setRealTimeProtectionEnabled(isChecked);

        view.setDescription(getStateText(isChecked));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_antivirus_settings;
    }

    @Override
    public ViewGroup getContainer() {
        // onViewCreated casts this group to EmsActionBar, so the root must be an action bar
        // container for the title and help page to be set.
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }
}
