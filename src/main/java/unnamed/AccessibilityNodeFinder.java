/*
 * Searches accessibility nodes for the one whose view ID resource name equals a given string. As a
 * node source, it has visit called on nodes; isFinished reports true once a match is stored, and
 * getResult returns that match or null.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class AccessibilityNodeFinder implements AccessibilityTreeWalker.NodeSource<AccessibilityNodeInfo> {

    public final String viewId;

    public AccessibilityNodeInfo result;

    public AccessibilityNodeFinder(String viewId) {
        this.viewId = viewId;
    }

    @Override
    public boolean isFinished() {
        return this.result != null;
    }

    @Override
    public void visit(AccessibilityNodeInfo accessibilityNodeInfo) {
        String viewIdResourceName = accessibilityNodeInfo.getViewIdResourceName();
        // Nodes without a resource name never match. If visit is called again after a match, a
        // later matching node replaces the stored one.
        if (viewIdResourceName != null && viewIdResourceName.equals(this.viewId)) {
            this.result = accessibilityNodeInfo;
        }
    }

    @Override
    public AccessibilityNodeInfo getResult() {
        return this.result;
    }
}
