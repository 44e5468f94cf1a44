package unnamed;

/**
 * Closes the app lock's dialogs. AppLockOverlay calls it where the device cannot show overlays,
 * so there is no overlay view to add or remove.
 */
public interface DialogManager extends BaseCallback {
    /**
     * Dismisses every dialog that is open.
     */
    void dismissAll();
}
