/*
 * Declares four setting keys and binds each one to a typed request built by RequestFactory: two
 * legacy requests for single values and two data requests.
 */
package unnamed;

import java.util.List;

/**
 * Setting keys and their requests.
 */
public class BankingProtectionSettings2 extends SettingsKeys8 {

    public interface Keys extends KeyNames {
        String FIRST_KEY = "${210}";
        String SECOND_KEY = "${211}";
        String THIRD_KEY = "${212}";
        String LIST_KEY = "${213}";
    }

    public static final ItemSource3<AttentionStatus> firstSetting = RequestFactory.newLegacyRequest(Keys.FIRST_KEY, AttentionStatus.class);
    public static final ItemSource3<ThreatSeverity> secondSetting = RequestFactory.newLegacyRequest(Keys.SECOND_KEY, ThreatSeverity.class);
    public static final CommandType<TaskRecord> thirdSetting = RequestFactory.newDataRequest(Keys.THIRD_KEY, TaskRecord.class);
    /**
     * The request uses the raw List type, so no element type is given here.
     */
    public static final CommandType<List> listSetting = RequestFactory.newDataRequest(Keys.LIST_KEY, List.class);
}
