/*
 * Fills the default ModuleRegistry2 with the app's components when isReady is called. Most types
 * are bound to a freshly built instance, a few are bound as singletons by class alone, and two are
 * bound only on sufficiently new Android API levels. The method returns true once all bindings are
 * made.
 */
package unnamed;

import android.os.Build;

import com.quanorix.commoncore.androidapi.Audio;

public class ComponentRegistrationModule extends BaseActivityModule {
    @Override
    public boolean isReady() {
        ModuleRegistry2 cc = getDefaultComponent();

        cc.bindInstance(ScreenStateProvider.class, new ScreenStateProvider());
        // DeviceInfo2 is served by a ResponsivePage instance rather than by a DeviceInfo2 object.
        cc.bindInstance(DeviceInfo2.class, new ResponsivePage());
        cc.bindInstance(GoogleAccountManager.class, new GoogleAccountManager());
        cc.bindInstance(PowerComponent.class, new PowerComponent());
        cc.bindInstance(LocationProbe.class, new LocationProbe());
        cc.bindInstance(RootDetector.class, new RootDetector());
        cc.bindInstance(AndroidVersion.class, new AndroidVersion());
        cc.bindInstance(EventBus.class, new EventBus());
        cc.bindInstance(NfcChecker.class, new NfcChecker());
        cc.bindInstance(Audio.class, new Audio());
        cc.bindInstance(RingtoneFragment.class, new RingtoneFragment());
        cc.bindInstance(StorageFreer.class, new StorageFreer());
        cc.bindInstance(CalendarEventsCleaner.class, new CalendarEventsCleaner());
        // Only the class is given here, unlike the ready-built instances bound around it.
        cc.bindSingleton(CallBlocker.class);
        cc.bindInstance(MediaStoreCleaner.class, new MediaStoreCleaner());
        cc.bindInstance(PaymentFragment.class, new PaymentFragment());
        cc.bindInstance(SensorComponent.class, new SensorComponent());
        cc.bindInstance(TelephonyInfo.class, new TelephonyInfo());
        cc.bindSingleton(RoleHelper.class);

        // The boolean argument gates the binding: ContactsRepository is bound only from API level
        // Q, and UsageComponent below only from LOLLIPOP.
        cc.bindSingletonIf(AndroidVersion.isAtLeast(Build.VERSION_CODES.Q), ContactsRepository.class);

        cc.bindSingletonIf(AndroidVersion.isAtLeast(Build.VERSION_CODES.LOLLIPOP),
                UsageComponent.class);

        return true;
    }
}
