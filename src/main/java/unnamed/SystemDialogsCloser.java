package unnamed;

/**
 * The app lock's DialogManager. Where no overlay window can be shown (no "display over other apps"
 * permission), AppLockOverlay and ProtectionOverlayPage close the open system dialogs instead,
 * through the same system broadcast that their receivers take as "the user left".
 */
public class SystemDialogsCloser implements DialogManager, Registrable {

    @Override
    public void dismissAll() {
        IntentLauncher.refresh();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return DialogManager.class;
    }
}
