/*
 * Sets up the application at startup on top of BaseInitializer. initialize registers SIM and
 * protected-feature components, a EULA handler and optional modules, and addItems wraps two
 * startup steps around the base items. The remaining overrides hand the base class its data
 * sources, settings and config classes, language list and config resource. handleSimChange
 * compares the stored device id with the current one and clears stored identifiers when the device
 * appears to have changed, with clearSimState as the shared reset it falls back to.
 */
package com.quanorix.ems.core;

import android.Manifest;

import com.quanorix.ems2.tele2.R;
import com.quanorix.framework.proguard.KeepName;
import com.quanorix.framework.proguard.NotShrinkable;

import java.util.Arrays;
import java.util.List;

import unnamed.AppInfo;
import unnamed.BaseInitializer;
import unnamed.ComponentSetup;
import unnamed.AppComponentRegistry;
import unnamed.ConfigModuleItems;
import unnamed.DataSource;
import unnamed.DeviceInfo2;
import unnamed.EulaVariantProvider;
import unnamed.EventBus;
import unnamed.LanguageSettings;
import unnamed.SimInfoProvider;
import unnamed.ModuleItems;
import unnamed.ItemSource;
import unnamed.ServiceLocator;
import unnamed.AppSettings2;
import unnamed.PropertyStoreAdapter;
import unnamed.Preference;
import unnamed.RemoteConfig;
import unnamed.SmsToolInitializer;
import unnamed.ModuleRegistrar2;
import unnamed.ProtectedFeatureBase;
import unnamed.PermissionRules;
import unnamed.ComponentRegistrationModule;
import unnamed.UpgradeMigration;
import unnamed.CountryProvider;
import unnamed.BaseSettings;
import unnamed.StringUtils2;
import unnamed.SupportedLanguages;
import unnamed.WifiException;
import unnamed.SettingsRegistry2;
import unnamed.AppSettings3;
import unnamed.HandlerRegistry;

@KeepName
@NotShrinkable
public class EmsApplicationInitializer extends BaseInitializer {

    @Override
    public void initialize(){
        // super.initialize runs before anything here, so the base setup is in place before these
        // registrations.
        super.initialize();
        AppComponentRegistry.getInstance().register(SimInfoProvider.class, new SimInfoProvider());
        AppComponentRegistry.getInstance().register(ProtectedFeatureBase.class, new ProtectedFeatureBase());
        EventBus.get(HandlerRegistry.class).registerHandler(new EulaVariantProvider());
        PropertyStoreAdapter store = getViewModel2(PropertyStoreAdapter.class);
        Preference country = AppSettings2.userCountry;
        // The country is written only when no value is stored yet, so an existing value is never
        // replaced on later starts.
        if (!store.contains(country))
            store.put(country, CountryProvider.getInstance().getCountry());
        addModule(new SmsToolInitializer());
        // ModuleRegistrar2 is added only when the smsToolEnabled flag is set; SmsToolInitializer
        // is added either way.
        if (AppSettings3.getInstance3().smsToolEnabled) {
            addModule(new ModuleRegistrar2());
        }
    }

    @Override
    public void addItems(List<ItemSource> items) {
        // Placed ahead of the base items in the list; the null check keeps a ServiceLocator
        // registered earlier instead of replacing it.
        items.add(createItem(()-> {
            AppComponentRegistry tp = AppComponentRegistry.getInstance();
            if (tp.get(ServiceLocator.class) == null)
                tp.register(ServiceLocator.class, new ServiceLocator());
        }));

        super.addItems(items);

        // The SIM check is appended after all base items.
        items.add(createItem(this::handleSimChange));
    }

    @Override
    public void setupLanguages(){
        getPresenter(LanguageSettings.class).setAvailableLanguages(Arrays.asList(SupportedLanguages.LANGUAGE_CODES), "en");
    }

    @Override
    public void setupAppInfo(){
        AppInfo.setPackageOverride("6.2.27.0");
    }

    @Override
    public void onModulesLoaded(ModuleItems moduleItems) {
        super.onModulesLoaded(moduleItems);
        // The upgrade step runs only after the base module handling, and only when the marker is
        // present.
        if (UpgradeMigration.hasUpgradeMarker())
            new UpgradeMigration().onUpgrade(0, 1);
    }

    public final void handleSimChange() {
        String storedDeviceId = getPresenter(DeviceInfo2.class).getDeviceId();

        // Example: stored id "A", resolved id "B", permission granted, stored IMEI "A", and
        // readImei throws so newImei stays "". The IMEI is reset and, since "A" equals the stored
        // IMEI, clearSimState also runs.
        if (!getPresenter(DeviceInfo2.class).resolveDeviceId().equals(storedDeviceId)) {
            if (getViewModel2(PermissionRules.class).hasPermissions(Manifest.permission.READ_PHONE_STATE)) {
                String storedImei = getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.deviceImei);
                // Stays empty if readImei throws WifiException, which then counts as a mismatch
                // against any non-blank stored IMEI.
                String newImei ="";
                try{
                    newImei = getPresenter(DeviceInfo2.class).readImei();
                } catch (WifiException ignored){
                }

                if (!StringUtils2.isBlank(storedImei)
                        && !storedImei.equals(newImei)) {
                    // Stored IMEI no longer matches the current one
                    getViewModel2(PropertyStoreAdapter.class).reset(AppSettings2.deviceImei);
                    // Device id and seat id are cleared only when the stored device id was the
                    // stored IMEI itself.
                    if (storedDeviceId.equals(storedImei))
                        clearSimState();
                }
            } else {
                // Without READ_PHONE_STATE the IMEI is not compared at all, so a changed device id
                // alone clears the stored state.
                clearSimState();
            }
        }
    }

    public final void clearSimState() {
        // Resets both the stored device id and the seat id; the stored IMEI is reset only inside
        // handleSimChange.
        getViewModel2(PropertyStoreAdapter.class).reset(AppSettings2.deviceId);
        getViewModel2(PropertyStoreAdapter.class).reset(AppSettings2.ecpSeatId);
    }

    @Override
    public DataSource createDataSource(){
        return new ComponentRegistrationModule();
    }

    @Override
    public ModuleItems createModuleItems() {
        return new ConfigModuleItems();
    }

    @Override
    public Class<? extends BaseSettings> getSettingsClass() {
        return SettingsRegistry2.class;
    }

    @Override
    public int getLevel(){
        return 10;
    }

    @Override
    public Class<? extends RemoteConfig> getConfigClass() {
        return AppSettings3.class;
    }

    @Override
    public int getConfigResId() {
        return R.raw.custom;
    }

    @Override
    public DataSource createSetupSource() {
        return new ComponentSetup();
    }
}
