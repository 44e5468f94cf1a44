package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Store ids of the subscriptions the app sells: the monthly ones and the yearly ones (regular,
 * special offers, with the extra product, and the upgrade ids without a trial).
 */
public class SubscriptionIds {

    public static final List<String> MONTHLY = Collections.unmodifiableList(Arrays.asList(
            SubscriptionType.SUBSCRIBE_MONTHLY.getValue(),
            SubscriptionType.EIS_SUBSCRIBE_MONTHLY.getValue(),
            "ems.gp.subscription.monthly.notrial.eis"));

    public static final List<String> YEARLY = Collections.unmodifiableList(Arrays.asList(
            SubscriptionType.SUBSCRIBE_YEARLY.getValue(),
            SubscriptionType.SUBSCRIBE_YEARLY_SPECIAL.getValue(),
            SubscriptionType.SUBSCRIBE_YEARLY_SPECIAL_1.getValue(),
            SubscriptionType.SUBSCRIBE_YEARLY_SPECIAL_2.getValue(),
            SubscriptionType.EIS_SUBSCRIBE_YEARLY.getValue(),
            SubscriptionType.EIS_SUBSCRIBE_YEARLY_SPECIAL.getValue(),
            "eset.gp.subscription.yearly.notrial.eis",
            "eset.gp.subscription.yearly.ems"));

    public static List<String> getYearlySubscriptions() {
        return YEARLY;
    }

    /**
     * Monthly ids first, then yearly ones; a new list on every call.
     */
    public static List<String> getAllSubscriptions() {
        List<String> all = new ArrayList<>(MONTHLY);
        all.addAll(YEARLY);
        return all;
    }
}
