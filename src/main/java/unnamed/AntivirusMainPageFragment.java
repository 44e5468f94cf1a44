/*
 * Antivirus main page. onCreate fetches the view models and observes two streams: the status state
 * and the update progress. Both streams drive the description, status and enabled flag of the
 * update menu item. onViewCreated binds the scan button, the threats and automatic-scans
 * components, and the update item to their handlers. A manual scan asks for the ANTIVIRUS_SCAN
 * permission, whose grant callback logs and starts the scan. A manual update shows a dialog under
 * request code 3, and a positive result is handled in onFragmentResult. Time-picker results from
 * the scans component come back through the same method.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.antivirus.newgui.mainpage.AntivirusThreatsComponent;
import com.quanorix.ems.antivirus.newgui.mainpage.AutomaticScansComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antivirus")
@FirstDive("Antivirus main menu")
public class AntivirusMainPageFragment extends PageCommonFragment implements ActionBarProvider {
    /**
     * Status view model. It supplies both observed streams and performs start-scan, update-running
     * checks and dispatchAction.
     */
    public StatusViewModel viewModel;
    public ScanLogsViewModel scanLogsViewModel;
    public AntivirusThreatsComponent threatsComponent;
    public AutomaticScansComponent scansComponent;
    /**
     * Menu item whose enabled flag is cleared while an update is shown or running. It is set back
     * to enabled only by a status state that carries a non-null result.
     */
    public SimpleMenuItemView updateItem;
    /**
     * Set just before the update dialog is shown. While it is true, a further click resets the
     * update through resetUpdate instead of opening the dialog again.
     */
    public boolean updateStarted;

    private void onWhiteListClicked(View view) {
        openWhiteListPage();
    }

    private void onUpdateClicked(View view) {
        requestManualUpdate();
    }

    /**
     * Static accessors let the anonymous action-bar listener reach this fragment's view model and
     * page-opening methods.
     */
    public static ScanLogsViewModel getScanLogsViewModel(AntivirusMainPageFragment antivirusMainPageFragment) {
        return antivirusMainPageFragment.scanLogsViewModel;
    }

    public static void handleSettingsMenu(AntivirusMainPageFragment antivirusMainPageFragment) {
        antivirusMainPageFragment.openSettingsPage();
    }

    public static void handleScanLogsMenu(AntivirusMainPageFragment antivirusMainPageFragment) {
        antivirusMainPageFragment.openScanLogsPage();
    }

    /**
     * Requests the scan permission, whose grant callback installed in onViewCreated calls
     * startManualScan. It also directly asks ScanFacade to scan with a fixed reason string.
     */
    private void onScanClicked(View view) {
        requestFeaturePermissions(Feature.ANTIVIRUS_SCAN);
        getViewModel(ScanFacade.class).scanPath("Start scan manually AV");
    }

    private void onUnresolvedThreatsClicked(View view) {
        openUnresolvedThreatsPage();
    }

    public final void startManualScan() {
        getViewModel(EventLogger.class).logEvent(AnalyticsEvent2.ANTIVIRUS_SCAN_MANUAL);
        viewModel.startScan();
    }

    public final void openScanLogsPage() {
        getNavigator().openPage(new ScanLogsPage());
    }

    public final void openSettingsPage() {
        getNavigator().openPage(new AntivirusSettingsPage());
    }

    public final void openUnresolvedThreatsPage() {
        getNavigator().openPage(new UnresolvedThreatsPage());
    }

    public final void openWhiteListPage() {
        getNavigator().openPage(new IgnoredThreatsFragment());
    }

    /**
     * The event is logged on every click. The item then takes one of three branches: an already
     * started update is reset, a running update only disables the item, and otherwise the counter
     * is bumped and the confirmation dialog opens.
     */
    public final void requestManualUpdate() {
        getViewModel(EventLogger.class).logEventWithSource(AnalyticsEvent2.ANTIVIRUS_MANUAL_UPDATE, "application");
        if (this.updateStarted) {
            resetUpdate();
        } else if (this.viewModel.isUpdateRunning()) {
            this.updateItem.setEnabled(false);
        } else {
            this.updateStarted = true;
            this.viewModel.tryIncrementCounter();
            // The dialog result arrives in onActivityResult with request code 3
            new ManualUpdateDialog().showChild(this, 3);
        }
    }

    /**
     * The default text is the generic "updating" string. Only when total > 0 and done < total does
     * the stage pick a formatted text: DOWNLOAD shows done and total as storage sizes, and COMPILE
     * shows the raw counts. For example, done 512 of 1024 in DOWNLOAD gives two formatted sizes,
     * while done equal to total, or any other stage, keeps the generic text.
     */
    public final void onUpdateStateChanged(UpdateProgress updateState) {
        String string = ResourceHelper.getString2(R.string.common_updating);
        long done = updateState.getDone();
        long total = updateState.getTotal();
        if (total > 0 && done < total) {
            switch (updateState.getStage()) {
                case DOWNLOAD:
                    string = ResourceHelper.getFormattedString(R.string.common_updating_progress, StorageSizeFormatter.formatStorageInfo(new StorageSize(done)), StorageSizeFormatter.formatStorageInfo(new StorageSize(total)));
                    break;
                case COMPILE:
                    string = ResourceHelper.getFormattedString(R.string.common_updating_progress, done, total);
                    break;
            }
        }
        // Every progress event disables the item, whatever its stage.
        this.updateItem.setEnabled(false);
        this.updateItem.setDescription(string);
    }

    /**
     * The description comes from formatting the state's data with its result. The status becomes
     * ATTENTION_REQUIRED when the state is flagged, and NORMAL otherwise. A null result leaves the
     * enabled flag as it was, so an item disabled by progress stays disabled.
     */
    public final void onThreatsStateChanged(StatusViewModel.State state) {
        PeriodicEvent result = state.getResult();
        String formatError = ErrorMessageFormatter.formatError(state.getData(), result);
        this.updateItem.setDescription(formatError);
        this.updateItem.setStatus(state.isFlagged() ? SimpleMenuItemView.Status2.ATTENTION_REQUIRED : SimpleMenuItemView.Status2.NORMAL);
        if (result != null) {
            this.updateItem.setEnabled(true);
        }
    }

    /**
     * Relies on the layout ids of antivirus_main_page. The casts fail with ClassCastException if
     * those views are of another type.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        setupActionBar();
        ((ImageView) view.findViewById(R.id.iv_feature_icon)).setImageResource(R.drawable.featureicon_antivirus);
        ((TextView) view.findViewById(R.id.tv_feature_description)).setText(R.string.antivirus_feature_description);
        view.findViewById(R.id.scan_action).setOnClickListener(view12 -> onScanClicked(view12));
        this.threatsComponent = (AntivirusThreatsComponent) view.findViewById(R.id.threats);
        this.threatsComponent.setOnUnresolvedThreatsClickListener(view12 -> onUnresolvedThreatsClicked(view12));
        this.threatsComponent.setOnWhiteListClickListener(view12 -> onWhiteListClicked(view12));
        this.threatsComponent.attachLifecycleOwner(this);
        this.scansComponent = (AutomaticScansComponent) view.findViewById(R.id.automatic_scans);
        this.scansComponent.setOwner(this);
        // Time-picker results return under request code 2 to onFragmentResult, which forwards them
        // to this component.
        this.scansComponent.setTimePickerRequestCode(2);
        this.scansComponent.attachLifecycleOwner(this);
        this.updateItem = (SimpleMenuItemView) view.findViewById(R.id.menu_item_update);
        this.updateItem.setOnClickListener(view12 -> onUpdateClicked(view12));
        // After the permission is granted, startManualScan logs the manual-scan event and tells
        // the view model to start the scan.
        createPermissionRequester(Feature.ANTIVIRUS_SCAN).setOnGranted(() -> startManualScan());
        LocaleUtils.refreshView(view);
    }

    /**
     * Every result is passed to the scans component, whatever its request code. Request code 3
     * with resultCode -1, the value of Activity.RESULT_OK, means the update dialog was confirmed.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        this.scansComponent.onTimePicked(requestCode, resultCode, bundle);
        if (requestCode == 3 && resultCode == -1) {
            this.viewModel.dispatchAction();
        }
    }

    /**
     * The view models are fetched here before any view exists. The observers then update
     * updateItem, which is assigned only in onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.scanLogsViewModel = getViewModel(ScanLogsViewModel.class);
        getViewModel(ProtectionFeatureTracker.class).trackFeatureVisit(FeatureType.ANTIVIRUS);
        this.viewModel = getViewModel(StatusViewModel.class);
        this.viewModel.getStateData().observe(this, state -> onThreatsStateChanged(state));
        this.viewModel.getEventData().observe(this, updateState -> onUpdateStateChanged(updateState));
    }

    /**
     * The white list item is written only by refresh (its count, title and visibility), so it runs
     * each time the page shows again, e.g. back from the ignored threats page.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.threatsComponent.refresh();
    }

    /**
     * Dispatches the view model action and disables the update item until a status with a result
     * enables it again.
     */
    public final void resetUpdate() {
        this.viewModel.dispatchAction();
        this.updateItem.setEnabled(false);
    }

    /**
     * Sets the title, the help page and a "more" menu on the action bar container. The menu is
     * rebuilt from the current scan-log count each time onCreateMenu is called.
     */
    public final void setupActionBar() {
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antivirus);
        ((EmsActionBar) getContainer()).setHelpPage(HelpPages.ANTIVIRUS_PAGE);
        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(0, R.id.settings, 0, R.string.menu_antivirus_settings);
                Integer scanLogCount = getScanLogsViewModel(AntivirusMainPageFragment.this).getScanLogCount().getValue();
                // The scan logs entry appears only when the count value is known and positive. A
                // null value or zero hides it.
                if (scanLogCount != null && scanLogCount.intValue() > 0) {
                    menu.add(0, R.id.scan_logs, 0, R.string.menu_scan_logs);
                }
            }

            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }

            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Settings and scan logs each open their page and report the click as handled. Any
                // other item id returns false.
                boolean handled = false;
                if (menuItem.getItemId() == R.id.settings) {
                    handleSettingsMenu(AntivirusMainPageFragment.this);
                    handled = true;
                }
                if (menuItem.getItemId() == R.id.scan_logs) {
                    handleScanLogsMenu(AntivirusMainPageFragment.this);
                    return true;
                }
                return handled;
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_main_page;
    }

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
}
