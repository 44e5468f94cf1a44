/*
 * On an upgrade from version 0, converts each stored rule-list entry into a DirectoryEntry by
 * reading its fields under fixed keys. The whole list is then replaced in one call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecordMigrator extends BaseComponent2 {
    @Override
    public void onUpgrade(int previousVersion, int i) {
        // Only a previous version of 0 triggers the migration; any other version leaves the list
        // as it is.
        if (previousVersion == 0) {
            migrateRecords();
        }
    }

    public final void migrateRecords() {
        Preference settingKey = AntispamSettings.ruleList;
        // When the setting has no value, nothing is read or written.
        if (SettingsAccess2.hasValue(settingKey)) {
            List<SettingsStore> values = getComponent().getListObjects(settingKey);
            // The result keeps the same count and order as the stored entries.
            ArrayList arrayList = new ArrayList(values.size());
            for (SettingsStore settingsStore : values) {
                DirectoryEntry directoryEntry = new DirectoryEntry();
                directoryEntry.setEnabled(settingsStore.getBoolean("1010000"));
                directoryEntry.setType(settingsStore.getInt("1010001"));
                directoryEntry.setTimestamp(settingsStore.getLong("10002"));
                directoryEntry.setNames(settingsStore.getStrings("10003"));
                directoryEntry.setDayMask(settingsStore.getInt("1010004"));
                directoryEntry.setFlags(settingsStore.getInt("1010006"));
                directoryEntry.setStartMinute(settingsStore.getInt("101000a"));
                directoryEntry.setEndMinute(settingsStore.getInt("101000b"));
                directoryEntry.setGroupId(settingsStore.getInt("101000c"));
                directoryEntry.setTimeSpecific(settingsStore.getBoolean("101000e"));
                arrayList.add(directoryEntry);
            }
            // Written only after every entry has been converted, so an exception during a read
            // leaves the stored list unchanged.
            getComponent().replaceList(AntispamSettings.ruleList, arrayList);
        }
    }
}
