package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Handler of the web protection module (ComponentRegistry registers it beside the browser module
 * manager). The manager asks for the installed browsers with SettingKeys3.configLinkFirst whenever
 * it is turned on or its page becomes visible (ModuleManagerBase), and so do the detection sync
 * and the tag prescription; nothing answered it, and the browser list that the manager's modules
 * and the URL watcher load from (PreferenceKeys2.LIST_SETTING_2, ModuleManagerBase.loadItems,
 * TagPrescriptionModule.onTagsLoaded) was published by nothing. This handler delivers the apps
 * that open web links (AppPackageHelper.getPackageInfoList) as that list.
 */
public class MainCommandHandler extends MainEventHandler {

    @Handler(declaredIn = SettingKeys3.class, key = "${1623}")
    public void onBrowsersRequested() {
        // Delivered on every request, also when the list is unchanged: a module turned on later loads
        // it then.
        getSettingsModule().execute(PreferenceKeys2.LIST_SETTING_2,
                getPresenter(AppPackageHelper.class).getPackageInfoList());
    }
}
