package unnamed;

import android.annotation.TargetApi;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * @description Returns the first node found by a rule that applies to the current orientation
 */
@TargetApi(18)
public class AccessibilityNodeSearch extends NodeMatcher {
    @Override
    public AccessibilityNodeInfo findAccessibilityNode(AccessibilityNodeInfo root, AccessibilityNodeCollector collector) {
        AccessibilityNodeInfo field = null;

        // Rules are tried in list order; the first applicable rule that finds a node wins,
        // otherwise null is returned.
        for (AccessibilityNodeSearch.NodeRule rule : this.rules) {
            // Orientation is read again for every rule.
            int screenOrientation = EventBus3.getParams(EventTypes.screenOrientationEvent);

            // a rule with orientation 0 applies to every orientation
            if (rule.getOrientation() == 0 || rule.getOrientation() == screenOrientation) {
                field = this.findNodeByRule(rule, root, collector);
                if (field != null) {
                    break;
                }
            }
        }

        return field;
    }
}
