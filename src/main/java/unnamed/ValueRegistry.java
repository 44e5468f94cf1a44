package unnamed;

import java.util.List;

public class ValueRegistry implements EnumValueMapper<DeviceStatus, Integer, AuditItemType> {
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
        WifiAuditFeature wifiAuditFeature = new WifiAuditFeature();
        LogInAuditFeature logInAuditFeature = new LogInAuditFeature();
        UfmnAuditFeature ufmnAuditFeature = new UfmnAuditFeature();
        SmsAuditFeature smsAuditFeature = new SmsAuditFeature();
        SmsAvAuditFeature smsAvAuditFeature = new SmsAvAuditFeature();
        AuditInfoFeature auditInfoFeature = new AuditInfoFeature();
        WifiMacAuditFeature wifiMacAuditFeature = new WifiMacAuditFeature();
        UninstallAuditFeature uninstallAuditFeature = new UninstallAuditFeature();

        // toItem and fromId search in this order, so the first match wins when audit types or ids
        // repeat.
        items = new DeviceStatus[]{
                ufmnAuditFeature,
                new SecondAuditFeature(),
                new ThirdAuditFeature(),
                smsAuditFeature,
                wifiAuditFeature,
                logInAuditFeature,
                smsAvAuditFeature,
                auditInfoFeature,
                wifiMacAuditFeature,
                uninstallAuditFeature,
                new LastAuditFeature()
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
