/*
 * Walks an accessibility node tree along rules parsed from JSON to reach one target node. Each
 * rule holds an orientation and a list of steps. findNodeByRule starts at the root and applies the
 * steps in order. Each step moves from the current node to a child chosen by position, or to a
 * node found by its id text. Each node reached by position is added to the collector, and the text
 * search is also given that collector.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class NodeMatcher {

    public List<NodeRule> rules = new ArrayList<>();

    /**
     * Finds the node that the rules point at under root, or null.
     */
    public abstract AccessibilityNodeInfo findAccessibilityNode(AccessibilityNodeInfo root, AccessibilityNodeCollector collector);

    public void addRule(String orientation, String steps) {
        // A rule is skipped only when both strings are blank; if just one is blank, the rule is
        // still added.
        if (StringUtils2.isBlank(orientation) && StringUtils2.isBlank(steps)) {
            Logger3.logMessage(getClass(), "${1436}");
        } else {
            rules.add(new NodeRule(orientation, steps));
        }
    }

    /**
     * Tries the child at step.position first. If the position is -1 or out of range, or if that
     * child's view id differs from step.id, it searches for step.id by text down to step.depth.
     * With no id and no usable position it returns null.
     */
    public final AccessibilityNodeInfo findNodeByStep(NodeStep step, AccessibilityNodeInfo node, final AccessibilityNodeCollector visitedNodeCollector) {
        AccessibilityNodeInfo foundNode = null;

        final String id = step.getId();
        final int depth = step.getDepth();
        // The child count must be greater than the position, so position 3 needs at least four
        // children.
        if (step.getPosition() != -1 && node.getChildCount() > step.getPosition()) {
            foundNode = AccessibilityTreeWalker.getChildSafely(node, step.getPosition());
            // The child is recorded even when its id check fails and the text search below
            // replaces it.
            visitedNodeCollector.addNode(foundNode);
            if (id != null) {
                if (foundNode == null || !id.equals(foundNode.getViewIdResourceName())) {
                    foundNode = AccessibilityNodeUtils.findNodeByText(node, id, depth, visitedNodeCollector);
                }
            }
        } else if (id != null) {
            foundNode = AccessibilityNodeUtils.findNodeByText(node, id, depth, visitedNodeCollector);
        }
        return foundNode;
    }

    /**
     * Each step starts from the result of the previous step, and the walk stops at the first null.
     * An empty step list returns null, not the root.
     */
    public AccessibilityNodeInfo findNodeByRule(NodeRule rule, AccessibilityNodeInfo root, AccessibilityNodeCollector visitedNodeCollector) {
        AccessibilityNodeInfo foundNode = null;

        if (rule.getSteps().size() > 0) {
            foundNode = root;
            for (NodeStep step : rule.getSteps()) {
                if (foundNode != null) {
                    foundNode = findNodeByStep(step, foundNode, visitedNodeCollector);
                } else {
                    break;
                }
            }
        }

        return foundNode;
    }

    public static class NodeRule {
        public int orientation;
        public List<NodeStep> steps = new ArrayList<>();

        /**
         * Any string other than the three constants leaves orientation at 0, which equals
         * Configuration.ORIENTATION_UNDEFINED.
         */
        public NodeRule(String orientation, String json) {
            switch(orientation) {
                case "ORIENTATION_UNDEFINED":
                    this.orientation = Configuration.ORIENTATION_UNDEFINED;
                    break;
                case "ORIENTATION_PORTRAIT":
                    this.orientation = Configuration.ORIENTATION_PORTRAIT;
                    break;
                case "ORIENTATION_LANDSCAPE":
                    this.orientation = Configuration.ORIENTATION_LANDSCAPE;
                    break;
                default:
                    break;
            }
            steps = parseSteps(json);
        }

        public int getOrientation() {
            return orientation;
        }

        public List<NodeStep> getSteps() {
            return steps;
        }

        /**
         * Each array element must be an object with position, id and depth, each read with
         * getString. A missing key or bad JSON ends parsing, and the steps read so far are
         * returned, which for blank input is an empty list.
         */
        public final List<NodeStep> parseSteps(String json)  {
            List<NodeStep> nodeSteps = new ArrayList<>();
            try {
                JSONArray jArr = new JSONArray(json);
                for (int i = 0; i < jArr.length(); i++) {
                    JSONObject jStep = jArr.getJSONObject(i);
                    String strPosition = jStep.getString("position");
                    String strID = jStep.getString("id");
                    String strDepth = jStep.getString("depth");
                    nodeSteps.add(new NodeStep(strPosition, strID, strDepth));
                }
            } catch (JSONException e) {
                Logger3.logFailure(NodeRule.class, "${1435}", e);
            }
            return nodeSteps;
        }
    }

    public static class NodeStep {
        public int position;
        public String id;
        public int depth;

        /**
         * A non-numeric position becomes -1, which findNodeByStep treats as having no position,
         * and a non-numeric depth becomes 0. The literal string "null" as id means no id.
         */
        public NodeStep(String strPosition, String strID, String strDepth) {
            try {
                position = Integer.parseInt(strPosition);
            } catch (NumberFormatException e) {
                position = -1;
            }
            try {
                depth = Integer.parseInt(strDepth);
            } catch (NumberFormatException e) {
                depth = 0;
            }
            if (strID.equals("null")) {
                id = null;
            } else {
                id = strID;
            }
        }

        public int getDepth() {
            return depth;
        }

        public String getId() {
            return id;
        }

        public int getPosition() {
            return position;
        }
    }
}
