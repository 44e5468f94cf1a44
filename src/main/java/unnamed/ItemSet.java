/*
 * Holds IconSource items and offers a Snapshot that copies them and pulls out their icons by slot.
 * Each of the four Snapshot getters walks the copied list in order, takes the first, second, third
 * or fourth icon of each source and drops nulls, so the returned lists can be shorter than the
 * item list and their indexes need not line up with each other.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CaptureConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ItemSet extends ItemCollection<IconSource> {
    /**
     * The varargs may be empty, which is how create builds an empty set.
     */
    public ItemSet(@NonNull IconSource... itemSources) {
        addAll(Arrays.asList(itemSources));
    }

    @NonNull
    public static ItemSet create() {
        return new ItemSet();
    }

    @NonNull
    @Override
    public ItemCollection<IconSource> clone() {
        // The new set holds the same IconSource objects, not copies of them.
        ItemCollection<IconSource> result = ItemSet.create();
        result.addAll(getSnapshot());
        return result;
    }

    @NonNull
    public Snapshot snapshot() {
        return new Snapshot(getSnapshot());
    }

    public static final class Snapshot {
        /**
         * Filled once in the constructor, element by element, so the snapshot keeps its own list
         * rather than the one passed in.
         */
        public final List<IconSource> items = new ArrayList<>();

        public Snapshot(List<IconSource> snapshot) {
            for (IconSource item : snapshot) {
                this.items.add(item);
            }
        }

        /**
         * Example: sources A with first icon a and B with no first icon give [a]; B is simply left
         * out.
         */
        @NonNull
        public List<CaptureConfig> getPrimaryItems() {
            List<CaptureConfig> result = new ArrayList<>();
            for (IconSource itemSource : this.items) {
                CaptureConfig item = itemSource.getFirstIcon();
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }

        @NonNull
        public List<CaptureConfig> getSecondaryItems() {
            List<CaptureConfig> result = new ArrayList<>();
            for (IconSource itemSource : this.items) {
                CaptureConfig item = itemSource.getSecondIcon();
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }

        @NonNull
        public List<CaptureConfig> getTertiaryItems() {
            List<CaptureConfig> result = new ArrayList<>();
            for (IconSource itemSource : this.items) {
                CaptureConfig item = itemSource.getThirdIcon();
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }

        @NonNull
        public List<CaptureConfig> getQuaternaryItems() {
            List<CaptureConfig> result = new ArrayList<>();
            for (IconSource itemSource : this.items) {
                CaptureConfig item = itemSource.getFourthIcon();
                if (item != null) {
                    result.add(item);
                }
            }
            return result;
        }
    }
}
