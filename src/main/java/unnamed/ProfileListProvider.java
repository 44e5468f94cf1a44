/*
 * Reads antispam rules from settings. getAll builds a new list with the user rules first, then the
 * admin rules. getForType returns a single list: USER selects the user rules, and any other scope
 * selects the admin rules.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProfileListProvider {
  public static List<DirectoryEntry> getAll() {
    final List<DirectoryEntry> result = new ArrayList<DirectoryEntry>();
    result.addAll(SettingsAccess2.getValues(AntispamSettings.ruleList));
    result.addAll(SettingsAccess2.getValues(AntispamSettings.adminRuleList));
    return result;
  }

  public static List<DirectoryEntry> getForType(final DirectoryEntry.PermissionScope permissionScope) {
    return SettingsAccess2.getValues(
        permissionScope == DirectoryEntry.PermissionScope.USER ? AntispamSettings.ruleList
            : AntispamSettings.adminRuleList);
  }
}
