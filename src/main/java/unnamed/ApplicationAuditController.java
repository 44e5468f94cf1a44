package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Room;

import com.quanorix.db.ApplicationAuditDatabase;
import com.quanorix.framework.commands.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps audits of installed applications in a database and merges them with
 * freshly collected ones.
 */
public class ApplicationAuditController extends AbstractEnablementController implements ComponentProvider4 {

    /**
     * Null until the first database load reports -3. Each reload replaces the whole list.
     */
    public List<ApplicationAudit> storedAudits;
    /**
     * Latest collected audits. It starts empty, so the first refresh collects installed
     * applications.
     */
    public List<ApplicationAudit> pendingAudits = new LinkedList<>();

    public SettingsValue<List<ApplicationAudit>> auditsLiveData;

    /**
     * DAO and its database.
     */
    public ApplicationAuditDatabase auditDatabase;
    /**
     * Created lazily by initDatabase. Use getAuditDao so it exists before use.
     */
    public AuditDao auditDao;

    /**
     * Retry counters of all permission features.
     */
    public LinkedList<RetryCounter> featureStates = null;
    //determines if application info load is required
    public boolean isVisible = false;

    public ApplicationAuditController() {
        super(DeviceAuditSettings.appAuditActive, ApplicationEvents.flagEnabled, SettingsKeys5.settingToggle);
    }

    /**
     * Chain started here: stored audits, then feature states, then collection of installed apps,
     * then merge, then save, then reload of stored audits.
     */
    @Override
    public void onPrepare() {
        super.onPrepare();
        featureStates = new LinkedList<>();
        auditsLiveData = new SettingsValue<>();

        isVisible = true;
        // The database must exist before loadStoredAudits dispatches its DAO.
        initDatabase();
        loadStoredAudits();
    }

    /**
     * Returns the observable list of audits, refreshing it first when needed.
     *
     * @return list of apps with particular permissions
     */
    @Handler(declaredIn = DeviceSettingsConfig.class, key = "${237}")
    private SettingsValue<List<ApplicationAudit>> getAuditsLiveData() {
        // Returns at once. A collection started here publishes into the same object later.
        refreshAudits();
        return auditsLiveData;
    }

    /**
     * Finds the app audit by package name if found.
     *
     * @param audits         all the audits to look in
     * @param forPackageName the name of the package which is being compared to
     * @return the audit for the application, if found
     */
    @Nullable
    public static ApplicationAudit findAuditByPackage(@Nullable List<ApplicationAudit> audits,
                                                      @NonNull String forPackageName) {
        if (audits != null) {
            for (ApplicationAudit a : audits) {
                // The first match wins.
                if (a.getPackageName().equals(forPackageName)) {
                    return a;
                }
            }
        }

        return null;
    }

    /**
     * Computes the resolved permission mask of a freshly collected audit from its stored counterpart.
     * Permissions granted only now are taken as resolved, the others keep the stored resolved state,
     * permissions no longer requested are dropped.
     */
    public static int mergePermissionMaps(ApplicationAudit persistedAudit, ApplicationAudit currentAudit) {
        // Example with flags 1, 2 and 4: current requests 1|2, persisted granted 0 and resolved 2,
        // current granted 1. Bit 1 is newly granted and becomes resolved. Bit 2 keeps its stored
        // resolved bit, and bit 4 is not requested. Result 3.
        int persistedGranted = persistedAudit.getPermissionMapGranted();
        int currentGranted = currentAudit.getPermissionMapGranted();
        int merged = 0;
        for (Integer flag : PermissionFlags.getFlagList()) {
            if ((currentAudit.getPermissionMap() & flag.intValue()) != 0) {
                int value;
                if ((flag.intValue() & persistedGranted) == 0 && (flag.intValue() & currentGranted) != 0) {
                    value = flag;
                } else {
                    int persistedResolved = persistedAudit.getPermissionMapResolved();
                    value = flag.intValue() & persistedResolved;
                }
                merged |= value;
                continue;
            }
            merged &= ~flag.intValue();
        }
        return merged;
    }


    /**
     * Loads the stored audits from the database, then collects installed applications.
     */
    public final void loadStoredAudits() {
        ResultConsumer storedAuditsConsumer = new ResultConsumer();
        storedAuditsConsumer.setListener(this::onStoredAuditsLoadedAndRefresh);

        // Only event code -3 carries the loaded list; listeners ignore other codes.
        EventDispatcher3.dispatch(storedAuditsConsumer, getAuditDao());

    }

    /**
     * Unlike onStoredAuditsLoadedAndRefresh, this one does not collect apps again. That variant
     * would loop here, because collection saves and saving reloads.
     */
    private void onStoredAuditsLoaded(int eventCode, Object data) {
        if (-3 == eventCode) {
            storedAudits = (List<ApplicationAudit>) data;
            computeFeatureStates();
        }
    }

    private void onStoredAuditsLoadedAndRefresh(int eventCode, Object data) {
        if (-3 == eventCode) {
            storedAudits = (List<ApplicationAudit>) data;
            computeFeatureStates();
            loadInstalledApplications(false);
        }
    }

    /**
     * Reloads the stored audits after removed applications were processed.
     */
    private void onAuditsUpdated(int eventCode, Object data) {
        // Reloads whatever the event code is, unlike onAuditsSaved.
        reloadStoredAudits();
    }

    /**
     * Reloads the stored audits after audits were saved.
     */
    private void onAuditsSaved(int eventCode, Object data) {
        if (-3 == eventCode) {
            reloadStoredAudits();
        }
    }

    private void onPendingAuditsLoaded(int eventCode, Object data) {
        if (-3 == eventCode) {
            pendingAudits = (List<ApplicationAudit>) data;
            // Merged against whatever storedAudits holds now. If it is still null, resolved masks
            // equal granted ones.
            mergeAuditFlags(pendingAudits);
            // Published after merging, so observers see resolved masks while the save runs in the
            // background.
            publishPendingAudits();
        }
    }

    @Handler(declaredIn = SettingKeys4.class, key = "${282}")
    private void onAuditMonitoringStarted() {
        refreshAudits();
        // Set after the refresh, so a refresh while not visible always collects again.
        isVisible = true;
    }

    @Handler(declaredIn = SettingKeys4.class, key = "${283}")
    private void onAuditMonitoringStopped() {
        isVisible = false;
    }

    /**
     * @return true if installed applications have to be collected again
     */
    public final boolean shouldLoadApplications() {
        // The cached list is reused only while visible and non-empty.
        return pendingAudits == null || pendingAudits.isEmpty() || !isVisible;
    }

    public final void publishPendingAudits() {
        // Both can be null before onPrepare.
        if (auditsLiveData != null && pendingAudits != null) {
            auditsLiveData.setValue(pendingAudits);
        }
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1547}")
    public void onApplicationsInstalled(List<AppPackage> apps) {
        // The list itself is ignored, and every installed application is collected again.
        loadInstalledApplications(false);
    }

    /**
     * Removes the audits of the removed applications from the database.
     *
     * @param apps removed applications
     */
    @Handler(declaredIn = ThreatScanSettings.class, key = "${1553}")
    public void onApplicationsRemoved(List<AppPackage> apps) {
        List<String> toRemove = new LinkedList<>();

        for (AppPackage a : apps) {
            // Only package names reach the DAO.
            toRemove.add(a.getKey());
        }

        ListSubscriber listSubscriber = new ListSubscriber(getAuditDao());
        listSubscriber.setListener(this::onAuditsUpdated);
        EventDispatcher3.dispatch(listSubscriber, toRemove);
    }

    //Collects installed applications again when needed, otherwise publishes the current audits
    public final void refreshAudits() {
        if (shouldLoadApplications()) {
            loadInstalledApplications(true);
        } else {
            publishPendingAudits();
        }
    }

    /**
     * Clears the given feature from the resolved permissions of stored audits requesting it and saves them.
     *
     * @param feature feature flag to clear
     */
    @Handler(declaredIn = PreferenceKeys3.class, key = "${336}")
    public void disableFeature(int feature) {
        List<ApplicationAudit> toSave = new LinkedList<>();
        if (storedAudits != null) {
            for (ApplicationAudit audit : storedAudits) {
                if ((audit.getPermissionMap() & feature) != 0) {
                    // Clears the bit in place on the stored objects. Example: resolved 6 with
                    // feature 2 gives 4.
                    audit.setPermissionMapResolved(audit.getPermissionMapResolved() & ~feature);
                    toSave.add(audit);
                }
            }
        }
        // Saves even an empty list. A successful save triggers a reload.
        saveAudits(toSave);
    }

    public final void saveAudits(List<ApplicationAudit> toSave) {
        ListResultHandler listResultHandler = new ListResultHandler(getAuditDao());
        listResultHandler.setListener(this::onAuditsSaved);

        EventDispatcher3.dispatch(listResultHandler, toSave);
    }

    /**
     * @return true if any feature counter has failures
     */
    @Handler(declaredIn = PreferenceKeys3.class, key = "${335}")
    public boolean hasEnabledFeatures() {
        // False before onPrepare, while featureStates is null.
        if (featureStates != null) {
            for (RetryCounter state : featureStates) {
                if (state.getFailures() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Sets the resolved permissions of freshly collected audits, merging them with stored ones, and saves them.
     *
     * @param newApplicationAudits the list of collected application audits
     */
    public final void mergeAuditFlags(List<ApplicationAudit> newApplicationAudits) {
        List<ApplicationAudit> internalAudits = storedAudits;
        List<ApplicationAudit> toStore = new LinkedList<>();

        for (ApplicationAudit a : newApplicationAudits) {
            // Without stored audits, every permission granted now counts as resolved.
            if (internalAudits == null || internalAudits.isEmpty()) {
                a.setPermissionMapResolved(a.getPermissionMapGranted());
            } else {
                ApplicationAudit persistedAudit = findAuditByPackage(internalAudits, a.getPackageName());

                if (persistedAudit == null) {
                    a.setPermissionMapResolved(a.getPermissionMapGranted());
                } else {
                    a.setPermissionMapResolved(mergePermissionMaps(persistedAudit, a));
                }
            }

            // Every collected audit is saved, changed or not.
            toStore.add(a);
        }
        saveAudits(toStore);
    }

    /**
     * Load installed apps descriptions
     */
    public final void loadInstalledApplications(boolean visibleTask) {
        InstalledAppsCollector installedApps = new InstalledAppsCollector();
        Context context = getApplicationContext();

        try {
            PackageManager pm = context.getPackageManager();
            DevicePolicyManager policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);

            installedApps.setPackageManager(pm);
            installedApps.setDevicePolicyManager(policyManager);
            // Settings.Secure.getString returns null when no accessibility service is enabled.
            installedApps.setTrustedPackages(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES));

            installedApps.setListener(this::onPendingAuditsLoaded);

            if (visibleTask) {
                EventDispatcher3.dispatch(installedApps);
            } else {
                EventDispatcher3.dispatchWithCount(installedApps, null, 1);
            }

        } catch (Throwable e) {
            Logger3.error(getClass(), "${236}", e);
        }
    }

    /**
     * Requests the saved audits from the database.
     */
    public final void reloadStoredAudits() {
        ResultConsumer storedAuditsConsumer = new ResultConsumer();
        storedAuditsConsumer.setListener(this::onStoredAuditsLoaded);

        EventDispatcher3.dispatch(storedAuditsConsumer, getAuditDao());

    }

    /**
     * Lazily creates the database and its DAO.
     */
    public final void initDatabase() {
        if (auditDao == null) {
            if (auditDatabase == null) {
                // One database file named "application_audits".
                auditDatabase = Room.databaseBuilder(getApplicationContext(), ApplicationAuditDatabase.class,
                        "application_audits").build();
            }

            auditDao = auditDatabase.getAuditDao();
        }
    }

    /**
     * Rebuilds the feature counters from the stored audits and puts them into the storage.
     */
    public final void computeFeatureStates() {
        // Rebuilt from scratch with one counter per permission flag, in getFlagList order.
        featureStates = new LinkedList<>();

        for (int position : PermissionFlags.getFlagList()) {
            featureStates.add(new RetryCounter(position));
        }

        for (ApplicationAudit a : storedAudits) {
            int removed = a.getPermissionMapResolved();

            if (removed != 0) {
                for (RetryCounter state : featureStates) {
                    state.record((state.getLimit() & removed) == 0);
                }
            }
        }

        // Stores the same list instance the field holds.
        getCoreComponent().publish(SettingKeys4.sListKey, featureStates);
    }

    /**
     * Returns the data access object, creating the database first when needed.
     *
     * @return Data access object for the audits database.
     */
    public final AuditDao getAuditDao() {
        initDatabase();
        return auditDao;
    }

    @Handler(declaredIn = PreferenceKeys3.class, key = "${345}")
    public boolean isProtectionActive() {
        // Requires both the component to be enabled and the setting to be on.
        return isEnabled() && readSetting();
    }
}
