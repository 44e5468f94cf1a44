package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TouchRegionResolver<K> {

    @Nullable
    public abstract Item<K> findItemAt(@NonNull MotionEvent mEvent);

    /**
     * Returns the position of the item at the touch position, if any.
     *
     * @param mEvent The motion event
     * @return The position of the item at the given position, or -1 if not found
     */
    public final int getTouchedId(@NonNull MotionEvent mEvent) {
        // Any item counts as a hit, even one whose key is null.
        final Item<K> target = findItemAt(mEvent);
        return (target != null) ? target.getPosition() : -1;
    }

    /**
     * Returns whether a long-press is valid.
     *
     * @param mEvent The motion event
     */
    public final boolean tryLongPress(@NonNull MotionEvent mEvent) {
        // findItemAt runs twice for one event, so it must return the same item both times. A null
        // item short-circuits before onLongPress is called.
        return hasTouchTarget(mEvent) && findItemAt(mEvent).onLongPress(mEvent);
    }

    /**
     * @param mEvent The motion event
     * @return true if a position was found for this event
     */
    public final boolean hasTouchTarget(@NonNull MotionEvent mEvent) {
        // An item reporting position -1 cannot be told apart from no item and counts as no target.
        return getTouchedId(mEvent) != -1;
    }

    public static boolean isValidTarget(@Nullable Item<?> item) {
        return item != null && item.getKey() != null;
    }

    /**
     * @param mEvent The motion event
     * @return true if the touched item has a non-null key
     */
    public final boolean isTouchOnValidTarget(@NonNull MotionEvent mEvent) {
        // Fails both when nothing is under the event and when the item's key is null.
        return hasTouchTarget(mEvent) && isValidTarget(findItemAt(mEvent));
    }

    public static abstract class Item<K> {
        /**
         * @return The position of the item
         */
        public abstract int getPosition();

        /**
         * @return The key of the item, or null
         */
        @Nullable
        public abstract K getKey();

        public boolean onLongPress(@NonNull MotionEvent mEvent) {
            return false;
        }

        public boolean onTap(@NonNull MotionEvent mEvent) {
            return false;
        }

        /**
         * Same test as isValidTarget, for an item already known to be non-null.
         */
        public boolean hasContent() {
            return getKey() != null;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // Any Item subclass can equal this one if key and position both match.
            return o instanceof Item && isSameAs((Item) o);
        }

        public final boolean isSameAs(@NonNull Item item) {
            K key = getKey();
            return ((key == null) ? (item.getKey() == null) : key.equals(item.getKey())) && getPosition() == item.getPosition();
        }

        @Override
        public int hashCode() {
            // Items at positions 0 to 255 all hash to 0, and 256 to 511 to 1. Equal items share a
            // position, so they share a hash.
            return getPosition() >>> 8;
        }
    }
}
