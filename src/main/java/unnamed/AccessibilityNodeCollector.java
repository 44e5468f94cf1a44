/*
 * Keeps a list of accessibility nodes with no nulls and no repeats, and recycles them as one
 * batch. addNode and addAllNodes skip null and already stored nodes. recycleAll hands the stored
 * nodes back to the framework and then empties the list, so the collector can be filled again
 * afterwards.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccessibilityNodeCollector {
    public List<AccessibilityNodeInfo> nodes = new ArrayList<>();

    /**
     * Compares by reference, so two distinct node objects describing the same view are both kept.
     */
    public final boolean containsNode(AccessibilityNodeInfo accessibilityNodeInfo) {
        for (AccessibilityNodeInfo storedNode : this.nodes) {
            if (storedNode == accessibilityNodeInfo) {
                return true;
            }
        }
        return false;
    }

    public void recycleAll() {
        try {
            for (AccessibilityNodeInfo accessibilityNodeInfo : this.nodes) {
                accessibilityNodeInfo.recycle();
            }
        } catch (Throwable th) {
            Logger3.error(AccessibilityNodeCollector.class, "${1440}", th);
        }
        // Runs even when a recycle call threw; in that case the loop stopped at the failing node,
        // and the nodes after it are dropped without being recycled.
        this.nodes.clear();
    }

    public void addAllNodes(Collection<AccessibilityNodeInfo> collection) {
        for (AccessibilityNodeInfo accessibilityNodeInfo : collection) {
            addNode(accessibilityNodeInfo);
        }
    }

    public void addNode(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (accessibilityNodeInfo == null || containsNode(accessibilityNodeInfo)) {
            return;
        }
        this.nodes.add(accessibilityNodeInfo);
    }
}
