/*
 * Loader whose value is true only when every added condition loads true, with no conditions
 * counting as true. computeValue supplies the list, which allSatisfied reduces to a boolean. The
 * list listens to each added condition and calls refresh whenever any of them changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ConditionList extends ObservableLoader<List<ObservableLoader>> implements ObservableLoader.StateListener {

    public List<ObservableLoader> conditions;

    public ConditionList() {
        super(ConditionList::allSatisfied);
    }

    /**
     * Stops at the first condition that loads false; a null list yields true.
     */
    public static boolean allSatisfied(List<ObservableLoader> value) {
        if (value != null) {
            for (ObservableLoader c : value) {
                if (!c.loadValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onChanged(boolean loadedValue) {
        refresh();
    }

    @Override
    public final List<ObservableLoader> computeValue() {
        return conditions;
    }

    public ConditionList addCondition(ObservableLoader condition) {
        if (conditions == null) {
            conditions = new ArrayList<>();
        }

        // A duplicate is rejected and logged, so each condition is listened to only once; returns
        // this for chaining.
        if (!conditions.contains(condition)) {
            conditions.add(condition);
            condition.addListener(this);
        } else {
            Logger3.error(ConditionList.class, "${675}");
        }
        return this;
    }

    public ConditionList removeCondition(ObservableLoader condition) {
        // Null list or null condition is ignored; removing the listener stops that condition from
        // triggering refresh.
        if (conditions != null && condition != null) {
            conditions.remove(condition);
            condition.removeListener(this);
        }
        return this;
    }
}
