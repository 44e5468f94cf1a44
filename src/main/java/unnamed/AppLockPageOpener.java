package unnamed;

import androidx.annotation.NonNull;

/**
 * Opens app lock from the dashboard tile, the drawer menu and the benefits list: its main page
 * when app lock is on, otherwise its setup (AppLockSetupFlow), which introduces and enables it.
 */
public class AppLockPageOpener implements FeatureModule3, ComponentProvider4 {

    @Override
    public void open(@NonNull Navigator navigator) {
        if (getRouter(ScanRepository.class).isEnabled()) {
            navigator.openPage(new AppLockFragment());
        } else {
            navigator.openPage(new AppLockSetupFlow());
        }
    }
}
