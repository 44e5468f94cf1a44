/*
 * Holds the app's list of settings modules, the currently selected one, and the page and fragment
 * classes used for the home, login and settings screens. The list starts empty and every other
 * field starts null, and the getters return null until the matching setter runs. registerPage and
 * registerInitialPage are aliases for the home and settings fragment setters.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class ModuleRegistry extends BaseDetector implements CompositeBridge {
    public SettingsItem currentModule;
    public LinkedList<SettingsItem> modules;
    public Class<? extends WizardPage> homeActivityClass;
    public Class<? extends WizardPage> loginActivityClass;
    public Class<? extends BaseDialogFragment2> homeFragmentClass;
    public Class<? extends BaseDialogFragment2> settingsFragmentClass;

    public ModuleRegistry() {
        this.modules = new LinkedList<>();

        new SettingsHolder.Builder().build();
    }

    public void configure(SettingsHolder configuration) {
    }

    public void setCurrentModule(SettingsItem currentModule) {
        this.currentModule = currentModule;
    }

    /**
     * Compares the id with each module's display name and returns the first match in list order,
     * or null if none matches. A null id throws NullPointerException when the list is not empty.
     */
    public SettingsItem findModuleById(String id) {
        for (SettingsItem module : modules) {
            if (id.equals(module.getDisplayName())) return module;
        }
        return null;
    }

    public Class<? extends WizardPage> getHomeActivityClass() {
        return homeActivityClass;
    }

    /**
     * Returns the live list, so changes made by the caller alter the registry's modules.
     */
    public List<SettingsItem> getModules() {
        return modules;
    }

    public Class<? extends WizardPage> getLoginActivityClass() {
        return loginActivityClass;
    }

    public Class<? extends BaseDialogFragment2> getHomeFragmentClass() {
        return homeFragmentClass;
    }

    public Class<? extends BaseDialogFragment2> getSettingsFragmentClass() {
        return settingsFragmentClass;
    }

    public SettingsItem getCurrentModule() {
        return currentModule;
    }

    public void setHomeActivityClass(Class<? extends WizardPage> homeActivityClass) {
        this.homeActivityClass = homeActivityClass;
    }

    public void setLoginActivityClass(Class<? extends WizardPage> loginActivityClass) {
        this.loginActivityClass = loginActivityClass;
    }

    public void setHomeFragmentClass(Class<? extends BaseDialogFragment2> homeFragmentClass) {
        this.homeFragmentClass = homeFragmentClass;
    }

    public void setSettingsFragmentClass(Class<? extends BaseDialogFragment2> settingsFragmentClass) {
        this.settingsFragmentClass = settingsFragmentClass;
    }

    /**
     * Registers the module's licence page, the page the app opens as its home fragment (the other
     * modules' setHomeFragmentClass).
     */
    public void registerPage(Class<? extends BaseDialogFragment2> pageClass) {
        setHomeFragmentClass(pageClass);
    }

    /**
     * Registers the module's initial page, RegistrationAttributesPage in ModuleRegistration, as the
     * other modules set it through setSettingsFragmentClass.
     */
    public void registerInitialPage(Class<? extends BaseDialogFragment2> pageClass) {
        setSettingsFragmentClass(pageClass);
    }
}
