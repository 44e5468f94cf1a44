/*
 * Keeps the detection tag store filled from a bundled JSON asset and feeds package lists to a
 * browser URL watcher. The presenter, store and watcher are created lazily by their getters on
 * first use. registerListeners and resetStore both zero the prescription version setting and clear
 * the store. registerListeners then imports prescriptions_google_tag.json, with the clearing and
 * the import running together on a scheduled task.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class TagPrescriptionModule extends ComponentBase {
    public BrowserUrlWatcher resultPresenter;
    public DetectionsSyncPresenter settings;
    public DetectionsDatabase store;
    /**
     * Built from this class and passed to the scheduler by registerListeners.
     */
    public OperationTask subscriptions = new OperationTask(getClass());

    public final DetectionsSyncPresenter getSettings() {
        if (this.settings == null) {
            this.settings = getPresenter(DetectionsSyncPresenter.class);
        }
        return this.settings;
    }

    /**
     * The store is looked up only once, but open() runs on every call, so each caller gets an
     * opened store.
     */
    public final DetectionsDatabase getStore() {
        if (this.store == null) {
            this.store = InstanceRegistry.getOrCreate(DetectionsDatabase.class);
        }
        this.store.open();
        return this.store;
    }

    public final String loadPrescriptionJson() {
        return new PrescriptionLoader().readAsset("prescriptions/prescriptions_google_tag.json");
    }

    public void registerListeners() {
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.urlCatcherPrescriptionVersion, 0);
        // Inside the task the store is cleared before the import, so rows from an earlier import
        // do not remain next to the new ones.
        getViewModel2(TaskScheduler2.class).schedule(this.subscriptions, new OperationTask.Builder<Void>() {
            @Override
            @Nullable
            public Void compute() {
                TagPrescriptionModule.this.getStore().clear();
                TagPrescriptionModule.this.getSettings().importFromJson(TagPrescriptionModule.this.loadPrescriptionJson());
                return null;
            }
        });
    }

    public void iterateTags() {
        for (RuleEntry tagEntry : getStore().getTags()) {
        }
    }

    public void resetStore() {
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.urlCatcherPrescriptionVersion, 0);
        getStore().clear();
    }

    /**
     * Zeros both the browser last-version setting and the prescription version, then executes
     * PERIODIC_SETTING with the default periodic event.
     */
    public void setupTagDefaults() {
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.utilityModuleBrowserLastVersion, 0);
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.urlCatcherPrescriptionVersion, 0);
        getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.PERIODIC_SETTING, PeriodicEvent.defaultEvent);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1579}")
    public void onTagsLoaded(List<PackageInfoHolder> list) {
        // A null list is ignored and does not create the watcher; any other list is passed to the
        // lazily created watcher as its rules.
        if (list != null) {
            getResultPresenter().setRules(list);
        }
    }

    public final BrowserUrlWatcher getResultPresenter() {
        if (this.resultPresenter == null) {
            BrowserUrlWatcher browserUrlWatcher = new BrowserUrlWatcher();
            this.resultPresenter = browserUrlWatcher;
            browserUrlWatcher.setListener(new BrowserUrlWatcher.ResultListener() {
                @Override
                public void onResult(BrowserResult result) {
                }
            });
        }
        return this.resultPresenter;
    }

    public void checkAndNotify() {
        // Enqueues configLinkFirst only while the accessibility service reports a connection.
        if (getPresenter(AccessibilityServiceManager.class).isServiceConnected()) {
            getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configLinkFirst);
        }
    }
}
