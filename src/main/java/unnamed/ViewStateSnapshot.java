package unnamed;

import java.util.ArrayList;

/**
 * Holds a widget's visibility, mode, width, alpha and every anchor connection, so they can be
 * written back later.
 */
public class ViewStateSnapshot {
    public ArrayList<EntrySnapshot> entries = new ArrayList<>();

    public int visibility;
    public int mode;
    public int width;
    public int alpha;

    /**
     * Simple constructor for storing a widget snapshot.
     *
     * @param widget the widget to save.
     */
    public ViewStateSnapshot(LayoutWidget widget) {
        visibility = widget.getVisibility();
        mode = widget.getMode();
        width = widget.getWidth();
        alpha = widget.getAlpha();
        // One entry per anchor, in the widget's order. readFrom and writeTo only walk these
        // entries, so anchors added later are not tracked.
        ArrayList<WidgetAnchor> anchors = widget.getAnchors();

        int anchorsSize = anchors.size();
        for (int i = 0; i < anchorsSize; i++) {
            WidgetAnchor anchor = anchors.get(i);
            entries.add(new EntrySnapshot(anchor));
        }
    }

    /**
     * Apply the saved state to a widget.
     *
     * @param widget the widget to apply the saved states to.
     */
    public void writeTo(LayoutWidget widget) {
        widget.setVisibility(visibility);
        widget.setMode(mode);
        widget.setWidth(width);
        widget.setAlpha(alpha);
        int anchorsSize = entries.size();
        for (int i = 0; i < anchorsSize; i++) {
            entries.get(i).apply(widget);
        }
    }

    /**
     * Save the state of the snapshot.
     *
     * @param widget the widget to save the state from.
     */
    public void readFrom(LayoutWidget widget) {
        visibility = widget.getVisibility();
        mode = widget.getMode();
        width = widget.getWidth();
        alpha = widget.getAlpha();
        int anchorsSize = entries.size();
        for (int i = 0; i < anchorsSize; i++) {
            entries.get(i).restore(widget);
        }
    }

    /**
     * Simple class to store the state of an anchor.
     */
    public static class EntrySnapshot {
        public WidgetAnchor item;
        public WidgetAnchor itemBackup;
        public int itemIndex;
        public WidgetAnchor.Strength itemType;
        public int itemSize;

        /**
         * Simple constructor for storing an anchor snapshot.
         */
        public EntrySnapshot(WidgetAnchor anchor) {
            item = anchor;
            itemBackup = anchor.getTarget();
            itemIndex = anchor.getIndex();
            itemType = anchor.getStrength();
            itemSize = anchor.getSize();
        }

        /**
         * Apply the saved state to a widget.
         *
         * @param widget the widget to apply the saved states to.
         */
        public void apply(LayoutWidget widget) {
            // Reconnects the target widget's anchor of the same type to the saved target, index,
            // strength and size.
            widget.getAnchor(item.getType()).connect(itemBackup, itemIndex, itemType, itemSize);
        }

        /**
         * Save the state of the snapshot.
         *
         * @param widget the widget to save the state from.
         */
        public void restore(LayoutWidget widget) {
            // If the widget has no anchor of this type, the entry becomes unconnected: STRONG,
            // with index 0 and size 0.
            item = widget.getAnchor(item.getType());
            if (item != null) {
                itemBackup = item.getTarget();
                itemIndex = item.getIndex();
                itemType = item.getStrength();
                itemSize = item.getSize();
            } else {
                itemBackup = null;
                itemIndex = 0;
                itemType = WidgetAnchor.Strength.STRONG;
                itemSize = 0;
            }
        }
    }
}
