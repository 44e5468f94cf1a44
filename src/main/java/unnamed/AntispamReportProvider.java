/*
 * Builds the ANTISPAM report event from the stored antispam rules. handle loads the rule list once
 * and marks the event enabled from the antispam-active preference. It then records how many rules
 * match bit flags, type codes or the time-specific marker, and each count is formatted by
 * StatusTexts.describeItemCount. The three filter methods return new lists and leave their input
 * untouched. The admin rule count is added only when the admin list preference exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AntispamReportProvider extends BaseComponent
{
    /**
     * Keeps entries whose flags share any bit with the mask n. An entry with flags 12 therefore
     * passes both mask 4 and mask 8 and is counted under both CALL IN and CALL OUT. A mask of 0
     * keeps nothing.
     */
    public final List<DirectoryEntry> filterByFlags(final List<DirectoryEntry> list, final int n) {
        final ArrayList list2 = new ArrayList();
        for (final DirectoryEntry directoryEntry : list) {
            if ((n & directoryEntry.getFlags()) != 0x0) {
                list2.add(directoryEntry);
            }
        }
        return list2;
    }
    
    /**
     * Exact boolean match, so passing false returns the rules that are not time specific.
     */
    public final List<DirectoryEntry> filterByTimeSpecific(final List<DirectoryEntry> list, final boolean b) {
        final ArrayList list2 = new ArrayList();
        for (final DirectoryEntry directoryEntry : list) {
            if (directoryEntry.isTimeSpecific() == b) {
                list2.add(directoryEntry);
            }
        }
        return list2;
    }
    
    /**
     * Exact match on the type code, so each entry lands in at most one of the type counts.
     */
    public final List<DirectoryEntry> filterByType(final List<DirectoryEntry> list, final int n) {
        final ArrayList list2 = new ArrayList();
        for (final DirectoryEntry directoryEntry : list) {
            if (directoryEntry.getType() == n) {
                list2.add(directoryEntry);
            }
        }
        return list2;
    }
    
    @Override
    public void handle(final EventParamsBuilder eventParamsBuilder) {
        // Fetched once and reused by every filter below, so all counts describe the same snapshot
        // of the rule list.
        final List all = this.getViewModel2(PropertyStoreAdapter.class).getAll(AntispamSettings.ruleList);
        eventParamsBuilder.setEventName("ANTISPAM");
        final Preference<Boolean> antispamActive = AntispamSettings.antispamActive;
        eventParamsBuilder.addBoolParam("ANTISPAM", antispamActive);
        eventParamsBuilder.setEnabled(this.getViewModel2(PropertyStoreAdapter.class).get(antispamActive));
        eventParamsBuilder.addStringParamAlways("Rules count", StatusTexts.describeItemCount(all.size()));
        // The flag counts use bit masks 4 and 8, while the type counts below compare whole type
        // codes 0 to 5. The two families can overlap, so their sums need not equal the total rule
        // count.
        eventParamsBuilder.addStringParamAlways("User rules type CALL IN", StatusTexts.describeItemCount(this.filterByFlags(all, 4).size()));
        eventParamsBuilder.addStringParamAlways("User rules type CALL OUT", StatusTexts.describeItemCount(this.filterByFlags(all, 8).size()));
        eventParamsBuilder.addStringParamAlways("User rules type PERSON", StatusTexts.describeItemCount(this.filterByType(all, 3).size()));
        eventParamsBuilder.addStringParamAlways("User rules type ALL", StatusTexts.describeItemCount(this.filterByType(all, 4).size()));
        eventParamsBuilder.addStringParamAlways("User rules type HIDDEN", StatusTexts.describeItemCount(this.filterByType(all, 2).size()));
        eventParamsBuilder.addStringParamAlways("User rules type KNOWN", StatusTexts.describeItemCount(this.filterByType(all, 1).size()));
        eventParamsBuilder.addStringParamAlways("User rules type UNKNOWN", StatusTexts.describeItemCount(this.filterByType(all, 0).size()));
        eventParamsBuilder.addStringParamAlways("User rules type GROUP", StatusTexts.describeItemCount(this.filterByType(all, 5).size()));
        eventParamsBuilder.addStringParamAlways("Time specific user rules", StatusTexts.describeItemCount(this.filterByTimeSpecific(all, true).size()));
        eventParamsBuilder.addBoolParamAlways("Offered to become default call screening application", AntispamSettings.offeredDefaultCallScreening);
        eventParamsBuilder.addFlag("Is default call screening application", this.getRouter(CallFilterFeature.class).isRoleHeld());
        final PropertyStoreAdapter viewModel2 = this.getViewModel2(PropertyStoreAdapter.class);
        final Preference adminRuleList = AntispamSettings.adminRuleList;
        // When the admin list key is missing from the store, the admin count parameter is left out
        // entirely rather than reported as zero.
        if (viewModel2.contains(adminRuleList)) {
            eventParamsBuilder.addStringParam("Admin rules count", StatusTexts.describeItemCount(this.getViewModel2(PropertyStoreAdapter.class).getAll(adminRuleList).size()));
        }
    }
}
