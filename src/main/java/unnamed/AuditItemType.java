package unnamed;

/**
 * The device audit items. Each item has its check: a switchable state whose on/off switch is the
 * item's device-audit setting and whose state value is read from the device.
 */
public enum AuditItemType {
    WIFI_CONNECTION(new WifiConnectionCheck()),
    GPS(new AuthorizationCheckTask()),
    LOCATION_SERVICES(new DefaultListPage()),
    MEMORY(new MemoryCheck()),
    DATA_ROAMING(new DataRoamingCheck()),
    UNKNOWN_SOURCES(new ObservingDataSource()),
    DEBUG_MODE(new SettingsObserverTask()),
    NFC(new NfcStateCheck()),
    ENCRYPTION(new SdkVersionGate()),
    CELLULAR_ROAMING(new ProtectionModule()),
    DEVICE_IS_ROOTED(new BooleanSettingItem());

    public final SwitchableState state;

    AuditItemType(SwitchableState state) {
        this.state = state;
    }

    /**
     * @return the check of this item
     */
    public SwitchableState getState() {
        return state;
    }
}
