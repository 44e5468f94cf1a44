/*
 * Constructed from an IMSI, an ICCID, subscription ids and an active flag.
 */
package unnamed;

import java.util.Set;

public class SimSubscriptionInfo {

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public SimSubscriptionInfo(String imsi, String iccid, Set<Integer> subscriptionIds, boolean isActive) {
    }
}
