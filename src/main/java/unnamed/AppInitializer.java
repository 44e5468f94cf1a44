/*
 * Drives application startup as one sequence: getResult runs initCore, then a settings-version
 * upgrade pass, then drains a queue of tasks. Each DataSource task first runs its named checks and
 * then its work through isReady. Check names are recorded in a static set, so across all instances
 * each name runs at most once. After the first failing check, the failed flag stays set: later
 * tasks still run, but their checks are skipped. Subclasses supply the main task list, the stop
 * and start definitions and optional hooks. Components are looked up through ComponentAccessKt on
 * every call.
 */
package unnamed;

import android.content.Context;

import com.quanorix.exceptions.NativeCodeException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AppInitializer implements Result, ComponentProvider4 {
    /**
     * Shared by every instance for the whole process. A name is added before its check runs, so a
     * check that fails or throws is not retried on later calls either.
     */
    public static Set<String> executedTaskIds = new HashSet<>();

    /**
     * Becomes true in runTask when a check fails and is never cleared here. isSuccess returns it
     * directly, so createPendingTasks passes true to createStartTasks only while no check has
     * failed.
     */
    public boolean failed = false;
    /**
     * Set in initCore when there is no prefs file. runTasksWithProgress then records the current
     * settings version and skips every upgrade.
     */
    public boolean firstRun = false;

    private List createPendingTasks() {
        // Turns each start Task from HandlerRegistry into a DataSource that has no checks, so
        // these tasks can never set failed.
        return wrapAll(getPresenter(HandlerRegistry.class).createStartTasks(!isSuccess()));
    }

    public final void runPendingTask() {
        runTask(createPendingTask());
    }

    /**
     * A null task is ignored, which is what the default createPendingTask and createMainTask
     * return. Checks run only while failed is false, and isReady runs either way with its return
     * value unused.
     */
    public void runTask(final DataSource task) {
        if (task != null) {
            if (!failed) {
                if (!runChecks(task.getItemsList())) {
                    failed = true;
                }
            }

            getPresenter(ScreenBase.class);

            task.isReady();
        }
    }

    public void runInitialTask() {
        runTask(new ModuleInitializer2());
    }

    public final void runSimpleTask() {
        runTask(new BasicSetupTask());
    }

    /**
     * The custom XML is always deleted first. With the default job id of 0, that deletion is all
     * that happens. A non-zero id without a service class logs an error instead of running an
     * ActivationCondition.
     */
    public void runJobWithClass() {
        prepareDependencies();

        int startJobId = getStartJobId();
        Class<? extends RemoteConfig> jc = getServiceClass();
        Class<? extends SettingsCache> sjc = getSecondaryServiceClass();
        if (startJobId != 0) {
            if (jc != null) {
                runTask(new ActivationCondition(startJobId, jc, sjc));
            } else {
                Logger3.error(this.getClass(), "${521}");
            }
        }
    }

    /**
     * Override if you want to run anything after the {@link AppInitializer#defineStartTasks()} and {@link AppInitializer#defineStopTasks()}
     * have ran.
     */
    public DataSource createPendingTask() {
        return null;
    }

    public final void runFinalTask() {
        runTask(createMainTask());
    }

    /**
     * These tasks run before defineStopTasks and defineStartTasks.
     */
    public final void runPreloadTasks() {
        runTask(new ComponentRegistry2());
        runTask(new DefaultCheckList());
    }

    /**
     * A throwing check counts as a failure. Every failure, whether thrown or returned, is reported
     * together with the check's name.
     */
    public final boolean executeCheck(ModuleFeature task) {
        boolean result;
        try {
            result = task.check();
        } catch (Throwable e) {
            Logger3.errorWithThrowable(this.getClass(), "${519}", e);
            result = false;
        }

        if (!result) {
            Logger3.reportException(this.getClass(), new NativeCodeException("${520}", task.getName()));
        }
        return result;
    }

    /**
     * Stops at the first failure and returns false. An empty list, or one whose names have all
     * been seen, returns true. Example: with A, B and C where B fails, A and B run and C never
     * does; C is not recorded, so a later call can still run it.
     */
    public final boolean runChecks(List<ModuleFeature> tasks) {
        boolean result = true;
        for (ModuleFeature task : tasks) {
            if (executedTaskIds.contains(task.getName())) {
                continue;
            }

            executedTaskIds.add(task.getName());
            result = executeCheck(task);

            if (!result) {
                break;
            }
        }

        return result;
    }

    public void addMainTask(List<ItemSource> list) {
        list.add(createTaskList());
    }

    /**
     * The pending task and the final task are queued ahead of the subclass's main list, so
     * drainTasks runs them first.
     */
    public final void collectTasks(List<ItemSource> list) {
        addInitTasks(list);
        addMainTask(list);
    }

    public abstract ModuleItems createTaskList();

    public void addPendingTasks(List<ItemSource> list) {
        // The lambda makes a group whose contents are built only when drainTasks expands it, after
        // the init and main tasks have run. At that point failed already reflects their checks.
        list.add((ModuleItems) this::createPendingTasks);
    }

    public void addInitTasks(List<ItemSource> tasks) {
        AppInitializer self = this;
        // Wrapping delays both calls until drainTasks reaches these entries, rather than running
        // them while the list is being built.
        tasks.add(wrapAsTask(() -> self.runPendingTask()));
        tasks.add(wrapAsTask(() -> self.runFinalTask()));
    }

    public void prepareDependencies() {
        getPresenter(CustomConfigStore.class).deleteCustomXml();
    }

    public void setProtectionMode() {
        // Realtime protection is enabled exactly when the stored startup-wizard-completed flag is
        // true.
        BooleanFlag realtimeState = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.startupWizardCompleted)
                ? BooleanFlag.ENABLED
                : BooleanFlag.DISABLED;

        AppComponentRegistry.getInstance().setMode(realtimeState);
    }

    /**
     * Both values are written once: an existing install date or first version is never
     * overwritten.
     */
    public final void initSettingsDefaults() {
        PropertyStoreAdapter storage = getViewModel2(PropertyStoreAdapter.class);

        if (!storage.contains(AppSettings2.installDate)) {
            storage.put(AppSettings2.installDate, Clock.now());
        }

        if (!storage.contains(AppSettings2.firstInstalledVersion)) {
            storage.put(AppSettings2.firstInstalledVersion, new AndroidVersion().getVersionName());
        }
    }

    public final void processMainTasks() {
        runTasksWithProgress(createTaskList());
    }

    public void onInit() {
    }

    /**
     * The order matters: core set-up and firstRun must be in place before the upgrade pass and the
     * task queue. SUCCESS is returned even when failed is set.
     */
    @Override
    public Failure getResult() {
        initCore();
        processMainTasks();
        runAllStages();
        return SUCCESS;
    }

    /**
     * Example with the default target of 2: a stored version of 1 calls onUpgrade(1, 2) on every
     * secondary item of every task, logs and skips any that throw, then stores 2. A stored 2 or
     * higher does nothing, and a first run only stores 2.
     */
    public void runTasksWithProgress(ModuleItems taskList) {
        int currentVersion = getMaxAttempts();

        if (firstRun) {
            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.settingsVersion, currentVersion);
            return;
        }

        int version = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.settingsVersion);
        if (version < currentVersion) {
            for (DataSource item : taskList.getItems()) {
                for (ModuleEntry secondary : item.getSecondaryItems()) {
                    try {
                        secondary.onUpgrade(version, currentVersion);
                    } catch (Throwable e) {
                        Logger3.errorWithArgument(this.getClass(), "${522}", secondary, e);
                    }
                }
            }

            getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.settingsVersion, currentVersion);
        }
    }

    /**
     * Serves as the target settings version for runTasksWithProgress; subclasses raise it to
     * trigger upgrades.
     */
    public int getMaxAttempts() {
        return 2;
    }

    @Override
    public boolean isSuccess() {
        return failed;
    }

    /**
     * The adapter has no checks and no secondary items, so runTask only runs the wrapped task, and
     * the upgrade pass never touches it.
     */
    public DataSource wrapAsTask(final Task task) {
        return new DataSource() {
            @Override
            public boolean isReady() {
                task.run();
                return true;
            }

            @Override
            public List getItemsList() {
                return ExtensionDefaults.createEmptyList(this);
            }

            @Override
            public List getSecondaryItems() {
                return ExtensionDefaults.createEmptyItemList(this);
            }
        };
    }

    public List<DataSource> wrapAll(List<Task> tasks) {
        List<DataSource> result = new ArrayList<>(tasks.size());

        for (Task task : tasks) {
            result.add(wrapAsTask(task));
        }

        return result;
    }

    public abstract void defineStopTasks();

    public abstract void defineStartTasks();

    /**
     * Final queue order: pending task, final task, main task list, then the deferred start-task
     * group.
     */
    public final void runAllStages() {
        final List<ItemSource> taskList = new ArrayList<>();
        collectTasks(taskList);
        addPendingTasks(taskList);
        drainTasks(taskList);
    }

    /**
     * Depth-first: a group is replaced at the front by its own items, in their order. Example:
     * [G(a, b), c] becomes [a, b, c]. Any non-group entry is cast to DataSource, and an entry of
     * another ItemSource type throws ClassCastException.
     */
    public void drainTasks(final List<ItemSource> taskList) {
        while (taskList.size() > 0) {
            ItemSource task = taskList.remove(0);
            if (task instanceof ModuleItems) {
                taskList.addAll(0, ((ModuleItems) task).getItems());
            } else {
                runTask((DataSource) task);
            }
        }
    }

    /**
     * Run tasks with timeout to have a limitation of how long these tasks can run.
     */
    public void drainTasksWithin(final List<ItemSource> taskList, long milis) {
        // The deadline is checked only between tasks, so a slow task can overrun it. Tasks that do
        // not get to run stay in the caller's list.
        long start = System.currentTimeMillis();

        while (taskList.size() > 0 && (System.currentTimeMillis() - start < milis)) {
            ItemSource task = taskList.remove(0);
            if (task instanceof ModuleItems) {
                taskList.addAll(0, ((ModuleItems) task).getItems());
            } else {
                runTask((DataSource) task);
            }
        }
    }

    /**
     * A value of 0 makes runJobWithClass skip its job.
     */
    public int getStartJobId() {
        return 0;
    }

    @Deprecated
    public Class<? extends RemoteConfig> getServiceClass() {
        return null;
    }

    public Class<? extends SettingsCache> getSecondaryServiceClass() {
        return null;
    }

    /**
     * ScreenBase is registered before any task runs, so tasks can look it up. Settings defaults
     * are written after the stop tasks and before the start tasks, and onInit runs last.
     */
    public final void initCore() {
        //Core initialization
        ScreenBase app = new ScreenBase();
        AppComponentRegistry.getInstance().register(ScreenBase.class, app);

        runSimpleTask();
        runInitialTask();

        // Must be set before getResult calls processMainTasks, which branches on it.
        firstRun = !getPresenter(SettingsRepository2.class).hasPrefsFile();

        runPreloadTasks();
        defineStopTasks();

        initSettingsDefaults();

        defineStartTasks();
        runJobWithClass();
        setProtectionMode();

        onInit();
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> modelClass) {
        // The result is an unchecked cast, so passing a class that does not match the registered
        // component fails with ClassCastException at the caller.
        return (T) ComponentAccessKt.getFeature(this, modelClass);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> clazzId) {
        return (T) ComponentAccessKt.getComponent(this, clazzId);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> clazzId) {
        return (T) ComponentAccessKt.getModule(this, clazzId);
    }

    public DataSource createMainTask() {
        return null;
    }
}
