/*
 * Declares typed setting handles created through RequestFactory, one per key string, and repeats
 * the same key strings as constants in SettingsKeyNames. The static block uses data requests for
 * the text and most list settings, legacy requests for the integer, integer list and enum
 * settings, and default requests for the two ConfigValue settings.
 */
package unnamed;

import java.util.List;

public class SettingsKeys6 extends SettingsKeys8
{
    public static final CommandType<String> textSetting;
    public static final CommandType<List> contactListSetting;
    public static final CommandType<List> callRulesSetting;
    public static final CommandType<List> ruleListSetting;
    public static final ItemSource3<Integer> countSetting;
    public static final ItemSource3<List> intListSetting;
    public static final CommandType<List> groupListSetting;
    public static final CommandType<ConfigValue> noteSetting;
    public static final ItemSource3<AttentionStatus> ruleTypeSetting;
    public static final ItemSource3<ThreatSeverity> ruleStatusSetting;
    public static final CommandType<ConfigValue> noteListSetting;
    
    static {
        textSetting = RequestFactory.newDataRequest("${238}", String.class);
        contactListSetting = RequestFactory.newDataRequest("${239}", List.class);
        callRulesSetting = RequestFactory.newDataRequest("${240}", List.class);
        ruleListSetting = RequestFactory.newDataRequest("${241}", List.class);
        countSetting = RequestFactory.newLegacyRequest("${242}", Integer.class);
        intListSetting = RequestFactory.newLegacyRequest("${243}", List.class);
        groupListSetting = RequestFactory.newDataRequest("${244}", List.class);
        noteSetting = RequestFactory.newDefaultRequest("${245}");
        ruleTypeSetting = RequestFactory.newLegacyRequest("${246}", AttentionStatus.class);
        // The only handle created with an explicit default, ThreatSeverity.UNDEFINED; the other
        // handles get whatever their factory method supplies.
        ruleStatusSetting = RequestFactory.newLegacyRequestWithDefault("${247}", ThreatSeverity.class, ThreatSeverity.UNDEFINED);
        noteListSetting = RequestFactory.newDefaultRequest("${248}");
    }
    
    /**
     * Each constant must equal the string passed to the matching factory call above. If a key
     * changes in one place but not the other, the name constant and the handle point at different
     * settings.
     */
    public interface SettingsKeyNames extends KeyNames
    {
        public static final String keyText = "${238}";
        public static final String keyContacts = "${239}";
        public static final String keyCallRules = "${240}";
        public static final String keyRuleList = "${241}";
        public static final String keyCount = "${242}";
        public static final String keyIntList = "${243}";
        public static final String keyGroups = "${244}";
        public static final String keyNote = "${245}";
        public static final String keyRuleType = "${246}";
        public static final String keyRuleStatus = "${247}";
        public static final String keyNoteList = "${248}";
    }
}
