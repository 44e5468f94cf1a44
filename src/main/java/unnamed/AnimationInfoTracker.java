/*
 * Tracks animation info for each ViewHolder during a layout pass. Each record in infoMap keeps a
 * bit set (1 from markAsRemoved, 2 from recordPostLayoutInfo, 4 from recordPreInfoAlt, 8 from
 * recordPreLayoutInfo) and two ItemHolderInfo slots, while stableIdMap maps long ids to holders.
 * The recording methods create records on demand, popPreInfo and popPostInfo take one slot back
 * out, and processInfos drains every record into one ProcessCallback call chosen from its bits.
 * Records come from and return to a static pool shared by all trackers, so a record must not be
 * touched after recycle.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.RecyclerView;

public class AnimationInfoTracker {
    /**
     * Holds at most one InfoRecord per holder; the first write by any recording method creates it
     * from the pool.
     */
    @VisibleForTesting public final ArrayMap<RecyclerView.ViewHolder, InfoRecord> infoMap = new ArrayMap<>();

    /**
     * Entries are added only by putHolderWithStableId; putting an existing id again replaces its
     * holder.
     */
    @VisibleForTesting public final LongSparseArray<RecyclerView.ViewHolder> stableIdMap = new LongSparseArray<>();

    /**
     * Stores info in the preInfo slot, overwriting anything recordPreInfoAlt put there, and sets
     * bit 2. It does not set bit 4, so popPreInfo returns this value only if bit 4 was set by
     * another call.
     */
    public void recordPostLayoutInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = this.infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(holder, record);
        }

        record.flags |= 2;
        record.preInfo = info;
    }

    /**
     * Sets bit 1, which isDisappearing reads and which sends the holder to processDisappeared or
     * processPersistent in processInfos; creates an empty record if none exists.
     */
    public void markAsRemoved(RecyclerView.ViewHolder holder) {
        InfoRecord record = this.infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(holder, record);
        }

        record.flags |= 1;
    }

    public void putHolderWithStableId(long id, RecyclerView.ViewHolder holder) {
        this.stableIdMap.put(id, holder);
    }

    /**
     * Stores info in the postInfo slot and sets bit 8, the bit popPostInfo checks.
     */
    public void recordPreLayoutInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = this.infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(holder, record);
        }

        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Stores info in preInfo and sets bit 4, the bit popPreInfo and isPreInfoRecorded check.
     */
    public void recordPreInfoAlt(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = this.infoMap.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            this.infoMap.put(holder, record);
        }

        record.preInfo = info;
        record.flags |= 4;
    }

    /**
     * Empties both maps; the dropped records are not passed to recycle, so they do not return to
     * the pool.
     */
    public void clearAll() {
        this.infoMap.clear();
        this.stableIdMap.clear();
    }

    public RecyclerView.ViewHolder getHolderByStableId(long id) {
        return this.stableIdMap.get(id);
    }

    /**
     * False for a holder with no record, true only when bit 1 is set.
     */
    public boolean isDisappearing(RecyclerView.ViewHolder holder) {
        InfoRecord record = this.infoMap.get(holder);
        return record != null && (record.flags & 1) != 0;
    }

    public boolean isPreInfoRecorded(RecyclerView.ViewHolder holder) {
        InfoRecord record = this.infoMap.get(holder);
        return record != null && (record.flags & 4) != 0;
    }

    /**
     * Drains the static pool, which all tracker instances share.
     */
    public void clearInfoPool() {
        InfoRecord.clearPool();
    }

    /**
     * Clears bit 1 only; any recorded pre and post info stays in place.
     */
    public void onItemRemovedFromAdapter(RecyclerView.ViewHolder holder) {
        this.clearRemovedFlag(holder);
    }

    /**
     * Returns the slot matching flag (4 gives preInfo, 8 gives postInfo) and clears that bit, or
     * null when the holder has no record or the bit is unset. Example: with flags 12, popping 4
     * returns preInfo and leaves 8, so the record stays; popping 8 next leaves 0, and the record
     * is removed and recycled. Any other flag throws, but only if its bit was set, and that bit is
     * cleared before the throw.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfoFor(RecyclerView.ViewHolder holder, int flag) {
        // Looks up by index so removeAt can reuse the same position without a second search.
        int index = this.infoMap.indexOfKey(holder);
        if (index < 0) {
            return null;
        } else {
            InfoRecord record = this.infoMap.valueAt(index);
            RecyclerView.ItemAnimator.ItemHolderInfo result;
            if (record != null && (record.flags & flag) != 0)
            {
                record.flags &= ~flag;
                RecyclerView.ItemAnimator.ItemHolderInfo info;
                if (flag == 4) {
                    info = record.preInfo;
                } else {
                    if (flag != 8) {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }

                    info = record.postInfo;
                }

                // Drop the record once neither pre nor post info remains
                if ((record.flags & 12) == 0) {
                    this.infoMap.removeAt(index);
                    InfoRecord.recycle(record);
                }

                result = info;
            } else {
                result = null;
            }

            return result;
        }
    }

    @Nullable
    public RecyclerView.ItemAnimator.ItemHolderInfo popPostInfo(RecyclerView.ViewHolder holder) {
        return this.popInfoFor(holder, 8);
    }

    @Nullable
    public RecyclerView.ItemAnimator.ItemHolderInfo popPreInfo(RecyclerView.ViewHolder holder) {
        return this.popInfoFor(holder, 4);
    }

    /**
     * Walks from the last index down because removeAt(i) shifts only later entries, which keeps
     * the remaining indices valid. The branch order decides the outcome: bit 1 comes first, then
     * bits 2, 4 and 8 all set mean appeared, 4 and 8 mean changed, 4 alone means persistent with a
     * null post, and 8 alone means appeared. Example: flags 10 (2 and 8) fails the 14 and 12 tests
     * and has no bit 4, so it reaches processAppeared.
     */
    public void processInfos(ProcessCallback callback) {
        for(int i = this.infoMap.size() - 1; i >= 0; --i) {
            RecyclerView.ViewHolder holder = this.infoMap.keyAt(i);
            InfoRecord record = this.infoMap.removeAt(i);
            int flags = record.flags;
            // With bits 1 and 2 both set, the holder counts as disappeared no matter what info is
            // stored.
            if ((flags & 3) == 3) {
                callback.processDisappeared(holder);
            } else if ((flags & 1) != 0) {
                RecyclerView.ItemAnimator.ItemHolderInfo preInfo = record.preInfo;
                // A removed holder with no pre info counts as disappeared; with pre info it counts
                // as persistent, and postInfo may be null.
                if (preInfo == null) {
                    callback.processDisappeared(holder);
                } else {
                    callback.processPersistent(holder, preInfo, record.postInfo);
                }
            } else if ((flags & 14) == 14) {
                callback.processAppeared(holder, record.preInfo, record.postInfo);
            } else if ((flags & 12) == 12) {
                callback.processChanged(holder, record.preInfo, record.postInfo);
            } else if ((flags & 4) != 0) {
                callback.processPersistent(holder, record.preInfo, (RecyclerView.ItemAnimator.ItemHolderInfo)null);
            } else if ((flags & 8) != 0) {
                callback.processAppeared(holder, record.preInfo, record.postInfo);
            }

            // Every drained record is recycled, including one with only bit 2 that matched no
            // branch. Callbacks get the info objects, never the record.
            InfoRecord.recycle(record);
        }
    }

    /**
     * An unknown holder is ignored.
     */
    public void clearRemovedFlag(RecyclerView.ViewHolder holder) {
        InfoRecord record = this.infoMap.get(holder);
        if (record == null) {
            return;
        }

        // -2 equals ~1 in two's complement, so only bit 1 is cleared.
        record.flags &= -2;
    }

    /**
     * Scans stableIdMap values by reference from the end and removes only the first match, so a
     * holder stored under two ids keeps the other one. The holder's record, if any, is then
     * removed and recycled.
     */
    public void removeInfo(RecyclerView.ViewHolder holder) {
        for(int i = this.stableIdMap.size() - 1; i >= 0; --i) {
            if (holder == this.stableIdMap.valueAt(i)) {
                this.stableIdMap.removeAt(i);
                break;
            }
        }

        InfoRecord record = this.infoMap.remove(holder);
        if (record != null) {
            InfoRecord.recycle(record);
        }

    }

    /**
     * A pooled record: flags holds the bits listed for the tracker, and preInfo and postInfo are
     * both null after recycle.
     */
    public static class InfoRecord {
        public int flags;
        @Nullable public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;
        @Nullable public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
        /**
         * Static, so every tracker draws from the same pool; 20 is the capacity passed to
         * BoundedObjectPool.
         */
        public static ValueFilter<AnimationInfoTracker.InfoRecord> recordPool = new BoundedObjectPool<>(20);

        /**
         * Calls get until it returns null, which empties the pool.
         */
        public static void clearPool() {
            do {
            } while(recordPool.get() != null);
        }

        /**
         * Falls back to a new record when the pool returns null.
         */
        public static AnimationInfoTracker.InfoRecord obtain() {
            AnimationInfoTracker.InfoRecord record = recordPool.get();
            if (record == null) {
                record = new AnimationInfoTracker.InfoRecord();
            }

            return record;
        }

        /**
         * Clears every field before handing the record to recordPool.test, so a reused record
         * starts with flags 0 and no info.
         */
        public static void recycle(AnimationInfoTracker.InfoRecord record) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            recordPool.test(record);
        }
    }

    /**
     * processInfos makes one call per record, and the record's bits choose which method runs.
     */
    public interface ProcessCallback {
        void processDisappeared(RecyclerView.ViewHolder holder);

        void processAppeared(RecyclerView.ViewHolder holder, @Nullable RecyclerView.ItemAnimator.ItemHolderInfo preInfo, RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processPersistent(RecyclerView.ViewHolder holder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @Nullable RecyclerView.ItemAnimator.ItemHolderInfo postInfo);

        void processChanged(RecyclerView.ViewHolder holder, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo preInfo, @NonNull RecyclerView.ItemAnimator.ItemHolderInfo postInfo);
    }
}
