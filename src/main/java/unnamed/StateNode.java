/*
 * Node in a tree of on/off states. activate sets this node to 1 and calls onActivated on its
 * direct children only. deactivate clears this node and every descendant recursively. reset clears
 * the state and drops the children without deactivating them.
 */
package unnamed;

import java.util.HashSet;

public class StateNode {
    public HashSet<StateNode> children;
    // 1 when active, 0 otherwise
    public int state;

    public StateNode() {
        children = new HashSet<>(2);
        state = 0;
    }

    public void addChild(StateNode node) {
        children.add(node);
    }

    public void activate() {
        state = 1;
        for (StateNode node : children) {
            node.onActivated();
        }
    }

    public void deactivate() {
        state = 0;
        for (StateNode node : children) {
            node.deactivate();
        }
    }

    public boolean isActive() {
        return (state == 1);
    }

    public void onActivated() {
    }

    public void reset() {
        state = 0;
        children.clear();
    }
}
