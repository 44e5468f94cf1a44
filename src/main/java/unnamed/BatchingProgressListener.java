/*
 * Coalesces runs of onStart, onResume or onUpdate calls on adjacent ranges into one held call,
 * which is forwarded to the wrapped listener only when a call of another kind or a non-adjacent
 * range arrives, or when dispatchPending is called. onPause is never held: it flushes any held
 * batch and passes straight through. The last batch stays held until dispatchPending runs.
 */
package unnamed;

import androidx.annotation.NonNull;

public class BatchingProgressListener implements ProgressListener3 {
    // 0 = nothing pending, 1 = onResume batch, 2 = onStart batch, 3 = onUpdate batch
    public int pendingType = 0;
    /**
     * pendingPosition and pendingCount describe the held range; both start at -1 before any batch.
     */
    public int pendingPosition = -1;
    public int pendingCount = -1;
    public Object pendingPayload = null;
    public final ProgressListener3 wrapped;

    public BatchingProgressListener(@NonNull ProgressListener3 wrapped) {
        this.wrapped = wrapped;
    }

    /**
     * Forwards the held call with its merged range and clears the type and payload. Position and
     * count keep stale values, but they are only read again after pendingType is set anew.
     */
    public void dispatchPending() {
        if (this.pendingType != 0) {
            switch(this.pendingType) {
                case 1:
                    this.wrapped.onResume(this.pendingPosition, this.pendingCount);
                    break;
                case 2:
                    this.wrapped.onStart(this.pendingPosition, this.pendingCount);
                    break;
                case 3:
                    this.wrapped.onUpdate(this.pendingPosition, this.pendingCount, this.pendingPayload);
            }

            this.pendingPayload = null;
            this.pendingType = 0;
        }
    }

    @Override
    public void onStart(int position, int count) {
        // A start merges when the held position lies inside [position, position + count]; the
        // range then begins at the new position and counts both. Example: held (5,2), then
        // onStart(3,2): 5 is in [3,5], so the held range becomes (3,4).
        if (this.pendingType == 2 && this.pendingPosition >= position && this.pendingPosition <= position + count) {
            this.pendingCount += count;
            this.pendingPosition = position;
        } else {
            this.dispatchPending();
            this.pendingPosition = position;
            this.pendingCount = count;
            this.pendingType = 2;
        }
    }

    @Override
    public void onPause(int position, int count) {
        this.dispatchPending();
        this.wrapped.onPause(position, count);
    }

    @Override
    public void onResume(int position, int count) {
        // A resume merges when its position lies inside the held range, end included. Example:
        // held (2,3), then onResume(5,1): 5 <= 2+3, so the held range becomes (2,4).
        if (this.pendingType == 1 && position >= this.pendingPosition && position <= this.pendingPosition + this.pendingCount) {
            this.pendingCount += count;
            this.pendingPosition = Math.min(position, this.pendingPosition);
        } else {
            this.dispatchPending();
            this.pendingPosition = position;
            this.pendingCount = count;
            this.pendingType = 1;
        }
    }

    @Override
    public void onUpdate(int position, int count, Object payload) {
        // Updates merge only when the ranges overlap or touch and the payload is the same object
        // (reference compare); the result is their union. Example: held (4,2), then
        // onUpdate(2,3,p): start min(2,4)=2, end max(6,5)=6, so the held range becomes (2,4).
        if (this.pendingType == 3 && position <= this.pendingPosition + this.pendingCount && ((position + count) >= this.pendingPosition && this.pendingPayload == payload)) {
            int previousPosition = this.pendingPosition;
            int previousCount = this.pendingCount;
            int mergedStart = Math.min(position, previousPosition);
            int end = count + position;
            this.pendingPosition = mergedStart;
            this.pendingCount = Math.max(previousPosition + previousCount, end) - this.pendingPosition;
        } else {
            this.dispatchPending();
            this.pendingPosition = position;
            this.pendingCount = count;
            this.pendingPayload = payload;
            this.pendingType = 3;
        }
    }
}
