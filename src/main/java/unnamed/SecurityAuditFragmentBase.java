/*
 * Base for audit list screens. loadSelection derives selectedPackages from the tags of the
 * config's items, and filterApps keeps the items whose tags hit that selection. updateList shows
 * those items in listPresenter or the empty state. When the action id matching updateTrigger's
 * minimum is chosen, requestPermissions either requests the selection directly or opens app
 * settings and shows a list dialog. Subclasses supply the grant check, the request and the empty
 * view.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class SecurityAuditFragmentBase extends CallbackItem {
    /**
     * Static and shared by every instance; onActionSelected matches an action against its minimum
     * value.
     */
    public static RangeRule updateTrigger =
            ResultFactory.createEveryone(0, PermissionConstants.PERMISSIONS_ACTION_ID);
    public ListStateFragment listPresenter = new ListStateFragment();
    /**
     * Starts with an empty item list, so filterApps returns nothing until setConfig supplies
     * items.
     */
    public ProtoMessage2 scanConfig = new ProtoMessage2(new CounterState(0), Collections.emptyList());
    public List<String> selectedPackages = new ArrayList<>();

    public abstract boolean isPermissionGranted(String permission);

    public abstract void showEmpty();

    public abstract void requestPermissionsFor(String[] permissions, int requestCode);

    /**
     * Checks each string returned by the listCollectionSetting task for the selection and returns
     * true at the first one not granted; an empty result gives false.
     */
    public boolean hasMissingPermission() {
        for (String item : (Collection<String>) EventBus3.createTaskWithParams(ConfigTypes.listCollectionSetting, this.selectedPackages).getResult()) {
            if (!this.isPermissionGranted(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A non-zero header size shows progress with that value, and zero hides it. An error shows
     * only when the header mode is non-zero and the config is enabled. The list is rebuilt before
     * this fragment registers as the action listener.
     */
    public void applyConfig() {
        if (this.scanConfig.getHeaderSize() != 0) {
            this.listPresenter.showProgress(this.scanConfig.getHeaderSize());
        } else {
            this.listPresenter.hideProgress();
        }

        if (this.scanConfig.getHeaderMode() != 0 && this.scanConfig.isEnabled()) {
            this.listPresenter.showError(this.scanConfig.getHeaderMode());
        }

        this.updateList();
        this.listPresenter.setActionListener(this);
    }

    public void refresh() {
        this.updateList();
    }

    @Override
    public void onActionSelected(int id) {
        if (id == updateTrigger.getMinValue()) {
            this.requestPermissions();
        }
    }

    /**
     * The list has no default action; its clicks arrive through onActionSelected.
     */
    @Override
    public void onDefaultAction() {
    }

    /**
     * Reloads the selection first, because filterApps matches against it. An empty result calls
     * showEmpty without clearing listPresenter's previous items.
     */
    public void updateList() {
        this.loadSelection();
        List<ReportEvent2> items = this.filterApps();

        if (items.size() > 0) {
            this.listPresenter.setItems(items);
        } else {
            showEmpty();
        }
    }

    /**
     * Only stores the config; nothing is shown until applyConfig or refresh runs.
     */
    public void setConfig(ProtoMessage2 view) {
        this.scanConfig = view;
    }

    public void setEnabled(boolean enabled) {
        this.listPresenter.setNoDataVisible(enabled);
    }

    public boolean hasSelection() {
        return this.selectedPackages.size() > 0;
    }

    /**
     * When nothing is missing, the whole selection goes to requestPermissionsFor with request code
     * 10. Otherwise it opens this app's details settings and publishes the selection. After 300 ms
     * on the main thread it shows a dialog listing the permission info; the task reads
     * selectedPackages when it runs, so it sees any change made during the delay.
     */
    public void requestPermissions() {
        if (!this.hasMissingPermission()) {
            String[] items = new String[this.selectedPackages.size()];
            this.requestPermissionsFor(this.selectedPackages.toArray(items), 10);
        } else {
            AppPackageHelper pathBuilder = ComponentLocator.getComponent(AppPackageHelper.class);
            SettingsIntents.openAppDetailsSettings(pathBuilder.getOwnPackageName());
            EventBus3.executeWithParams(AppEvents.PERMISSION_REQUEST_PACKAGES, this.selectedPackages);

            MainThreadExecutor.getInstance().postDelayed(new Task() {
                @Override
                public void run() {
                    EnumKeyedBuilder<ExtraKey> config = ItemListSetting.createParam(
                            PermissionUtils.getPermissionInfoList(SecurityAuditFragmentBase.this.selectedPackages)
                    );

                    ActivityUtils.showDialog(ItemListSetting.class, config);
                }
            }, 300L);
        }
    }

    public void loadSelection() {
        // Merges the tags of all config items into one array. The task's result replaces
        // selectedPackages outright rather than adding to it.
        List tags = Arrays.asList(ReportEvent2.mergeTags(this.scanConfig.getItems()));
        this.selectedPackages = EventBus3.createTaskWithParams(ConfigTypes.listSetting, tags).getResult();
    }

    /**
     * True when at least one selected entry is granted; an empty selection gives false.
     */
    public boolean hasAnySelected() {
        for (String item : this.selectedPackages) {
            if (this.isPermissionGranted(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * An item is added once even when several of its tags match, because of the break, and the
     * config order is kept. contains is a linear search, so the cost grows with items × tags ×
     * selection size.
     */
    public final List<ReportEvent2> filterApps() {
        List<ReportEvent2> view = new ArrayList(this.scanConfig.getItems().size());

        for (ReportEvent2 item : this.scanConfig.getItems()) {
            for (String tag : item.getTags()) {
                if (this.selectedPackages.contains(tag)) {
                    view.add(item);
                    break;
                }
            }
        }

        return view;
    }

    @Override
    public ListStateFragment getHostState() {
        return this.listPresenter;
    }

    public ProtoMessage2 getConfig() {
        return this.scanConfig;
    }
}
