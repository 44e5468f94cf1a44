package unnamed;

/**
 * The external SD card check: applies where the user chose a removable volume, and is on while
 * the app may write to it (the folder access granted for the volume still resolves).
 */
public class ExternalSdCardItem extends AbstractSettingsItem implements ComponentProvider4 {
    /** Whether the SD card check is watched. */
    public static final Preference<Boolean> SD_CARD = SettingKeyFactory.applicationSetting("ANTITHEFT_OPTIMIZATION_SD_CARD", Boolean.class, true);

    public ExternalSdCardItem() {
        super(SD_CARD);
    }

    public final ExternalStorageHelper getStorage() {
        return getPresenter(ExternalStorageHelper.class);
    }

    @Override
    public boolean canToggle() {
        return getStorage().getSelectedVolume() != null;
    }

    @Override
    public ToggleState createState() {
        ExternalMediaInfo volume = getStorage().getSelectedVolume();
        boolean allowed = volume != null && !getStorage().isInaccessible(volume);
        return new ToggleState(allowed, !isReadOnly());
    }
}
