package unnamed;

import java.util.List;

public class ValueRegistry implements EnumValueMapper<AuditItemType> {
    public final DeviceStatus[] items;

    public static ValueRegistry s_instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static ValueRegistry getInstance() {
        if (s_instance == null) {
            s_instance = new ValueRegistry();
        }

        return s_instance;
    }

    public ValueRegistry () {
        // One item per audit type, in the order of AuditItemType (the order the audit page lists
        // them in). toItem and fromId search in this order, so the first match wins when audit
        // types or ids repeat.
        items = new DeviceStatus[]{
                new WifiAuditFeature(),
                new GpsProductConfig(),
                new LocationServicesAuditFeature(),
                new MemoryAuditFeature(),
                new DataRoamingAuditFeature(),
                new UnknownSourcesPolicy(),
                new DebugSettings(),
                new NfcFeatureSettings(),
                new EncryptionSettingsPage(),
                new CellularRoamingFeature(),
                new RootedDeviceSetting()
        };
    }

    @Override
    public AuditItemType parseName(String name) {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
        // null.
        return AuditItemType.valueOf(name);
    }

    @Override
    public DeviceStatus toItem(AuditItemType auditType) {
        for (DeviceStatus item : getAllValues()) {
            if (item.getAuditType() == auditType) {
                return item;
            }
        }

        // Returns null when no item has this audit type.
        return null;
    }

    @Override
    public DeviceStatus fromId(int itemId) {
        for (DeviceStatus item : getAllValues()) {
            if (item.getId() == itemId) {
                return item;
            }
        }

        // Returns null when no item has this id.
        return null;
    }

    @Override
    public DeviceStatus[] getAllValues() {
        return items;
    }

    @Override
    public List getAllValueList() {
        return ItemFilter.filterSelected(this);
    }
}
