/*
 * Mutable record of a rectangle given by left, top, right and bottom, with an owner, a list of
 * start-end spans, a revision number and visible and selected flags. Equality and hash code depend
 * only on the revision, so two bounds with different coordinates but the same revision are equal.
 * Changing the revision of an instance already stored in a hash set or map breaks lookups.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public class WidgetBounds {
    public FeatureModule3 owner;

    /**
     * Starts as the shared immutable empty list, so adding to it before setItems throws. setItems
     * stores the given list itself.
     */
    public List<Span> items = Collections.emptyList();

    public int left;

    public int top;

    public int right;

    public int bottom;

    /**
     * Defaults to 0, so all newly built instances count as equal until their revisions are set.
     */
    public int revision;

    public boolean visible;

    public boolean selected;

    public WidgetBounds(int left, int top, int right, int bottom, FeatureModule3 owner) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.owner = owner;
    }

    public int getLeft() {
        return left;
    }

    public List<Span> getItems() {
        return items;
    }

    public int getBottom() {
        return bottom;
    }

    public int getTop() {
        return top;
    }

    public final int getRevision() {
        return revision;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WidgetBounds && ((WidgetBounds) o).getRevision() == getRevision();
    }

    @Override
    public int hashCode() {
        return getRevision();
    }

    public int getRight() {
        return right;
    }

    public FeatureModule3 getOwner() {
        return owner;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setItems(List<Span> spans) {
        items = spans;
    }

    public void setVisible(boolean widgetBound) {
        visible = widgetBound;
    }

    public void setRevision(int val) {
        revision = val;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Start and end pair with no check that start is at most end.
     */
    public static class Span {
        public int start;

        public int end;

        public Span(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
