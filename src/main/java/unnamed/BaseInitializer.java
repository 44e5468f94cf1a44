package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Application start of an app built on AppInitializer. The app names its configuration (resource,
 * remote config and settings classes, settings version) and its modules; this class hands them to
 * the AppInitializer stages:
 * <ul>
 * <li>defineStopTasks sets the app info, defineStartTasks runs the app's component module
 * (createDataSource);</li>
 * <li>onInit, the last step of initCore, runs initialize: the app's languages, then what the app
 * registers itself, including the modules it adds with addModule;</li>
 * <li>the app's setup module (createSetupSource) is the pending task, the first task of the stages
 * after initCore: it reads the EULA state (LockStateController) that initialize registers, once the
 * configuration is loaded;</li>
 * <li>the task list is the added modules followed by the app's module list (createModuleItems), so
 * the settings upgrade and the module stage reach both, and what an added module registers (the SMS
 * Tool's TrialState) is there when the app module builds its listeners.</li>
 * </ul>
 */
public abstract class BaseInitializer extends AppInitializer {
    public final List<DataSource> addedModules = new ArrayList<>();

    /**
     * Base setup, run once the configuration is loaded. Subclasses register their own objects
     * after calling it.
     */
    public void initialize() {
        setupLanguages();
    }

    public abstract void setupAppInfo();

    public abstract void setupLanguages();

    /**
     * Adds a module that runs before the app's module list, in the order added.
     */
    public void addModule(DataSource module) {
        addedModules.add(module);
    }

    public DataSource createItem(Task task) {
        return wrapAsTask(task);
    }

    /**
     * Adds the module stage to the start's task list.
     */
    public void addItems(List<ItemSource> items) {
        super.addMainTask(items);
    }

    /**
     * Runs the settings upgrade of every module in the list.
     */
    public void onModulesLoaded(ModuleItems moduleItems) {
        super.runTasksWithProgress(moduleItems);
    }

    public abstract ModuleItems createModuleItems();

    public abstract DataSource createDataSource();

    public abstract DataSource createSetupSource();

    /**
     * The settings version that the modules' upgrades bring stored settings to.
     */
    public abstract int getLevel();

    /**
     * The raw resource with the product configuration.
     */
    public abstract int getConfigResId();

    public abstract Class<? extends RemoteConfig> getConfigClass();

    public abstract Class<? extends BaseSettings> getSettingsClass();

    @Override
    public ModuleItems createTaskList() {
        final ModuleItems appModules = createModuleItems();
        return () -> {
            List<DataSource> modules = new ArrayList<>(addedModules);
            modules.addAll(appModules.getItems());
            return modules;
        };
    }

    @Override
    public void defineStopTasks() {
        setupAppInfo();
    }

    @Override
    public void defineStartTasks() {
        runTask(createDataSource());
    }

    @Override
    public DataSource createPendingTask() {
        return createSetupSource();
    }

    @Override
    public void onInit() {
        initialize();
    }

    @Override
    public void addMainTask(List<ItemSource> list) {
        addItems(list);
    }

    @Override
    public void runTasksWithProgress(ModuleItems taskList) {
        onModulesLoaded(taskList);
    }

    @Override
    public int getMaxAttempts() {
        return getLevel();
    }

    @Override
    public int getStartJobId() {
        return getConfigResId();
    }

    @Override
    public Class<? extends RemoteConfig> getServiceClass() {
        return getConfigClass();
    }

    @Override
    public Class<? extends SettingsCache> getSecondaryServiceClass() {
        return getSettingsClass();
    }
}
