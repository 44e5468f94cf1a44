/*
 * A constraint widget that holds child widgets and passes its coordinates down the tree. setOffset
 * gives each child this node's root position, and updateDrawPosition gives each child its draw
 * position. refreshTree repeats the draw update through nested TreeNodes, and findRoot climbs the
 * parents to the outermost ConstraintWidgetContainer. addChild moves a widget out of its previous
 * TreeNode, so a widget belongs to one parent at a time.
 */
package unnamed;

import java.util.ArrayList;

public class TreeNode extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children = new ArrayList<>();

    @Override
    public void updateDrawPosition() {
        super.updateDrawPosition();
        // A null child list skips the child updates, after this node's own update.
        if (children == null) {
            return;
        }
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.setOffset(getDrawX(), getDrawY());
            // Children that are containers get the new offset but do not recompute their draw
            // position here.
            if (!(widget instanceof ConstraintWidgetContainer)) {
                widget.updateDrawPosition();
            }
        }
    }

    public void addChild(ConstraintWidget widget) {
        children.add(widget);
        // The widget is added before the old parent removes it, and remove deletes the first
        // match. Re-adding a child of this same node therefore drops its old entry and keeps the
        // new one, which moves it to the end. The cast requires the old parent to be a TreeNode.
        if (widget.getParent() != null) {
            ((TreeNode)widget.getParent()).removeChild(widget);
        }
        widget.setParent(this);
    }

    public ConstraintWidgetContainer findRoot() {
        ConstraintWidget item = getParent();
        // The search starts with this node if it is a container. The last container met on the way
        // up is the outermost one, and the result is null if the chain has none.
        ConstraintWidgetContainer top = (this instanceof ConstraintWidgetContainer) ? (ConstraintWidgetContainer) this : null;
        while (item != null) {
            ConstraintWidget next = item.getParent();
            if (item instanceof ConstraintWidgetContainer) {
                top = (ConstraintWidgetContainer) item;
            }
            item = next;
        }
        return top;
    }

    public void refreshTree() {
        updateDrawPosition();
        if (children == null) {
            return;
        }
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            if (widget instanceof TreeNode) {
                ((TreeNode)widget).refreshTree();
            }
        }
    }

    public void removeChild(ConstraintWidget widget) {
        children.remove(widget);
        widget.setParent(null);
    }

    public void removeAllChildren() {
        // Unlike removeChild, this clears the list without resetting each child's parent.
        children.clear();
    }

    @Override
    public void reset() {
        // Children are dropped before the widget's own state is reset.
        children.clear();
        super.reset();
    }

    @Override
    public void resetSolverVariables(RecyclerPools pool) {
        super.resetSolverVariables(pool);
        int count = children.size();
        for (int i=0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            widget.resetSolverVariables(pool);
        }
    }

    @Override
    public void setOffset(int width, int height) {
        super.setOffset(width, height);
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintWidget widget = children.get(i);
            // Each child receives this node's root coordinates after the super call, not the two
            // arguments passed in.
            widget.setOffset(getRootX(), getRootY());
        }
    }
}
