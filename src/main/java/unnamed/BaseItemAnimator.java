/*
 * Adapts RecyclerView's pre- and post-layout ItemAnimator callbacks to four simpler subclass hooks
 * (remove, add, move and change) that take plain coordinates. Disappearance, appearance and
 * persistence compare the left and top of the pre- and post-layout infos to choose between a move
 * and a remove or add, while change passes the positions straight through. Subclasses call the
 * dispatch methods when their animations start and end. These run the overridable on* hooks and,
 * on finish, report completion to RecyclerView. The enabled flag only changes which holders are
 * offered for reuse on change.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {

    /**
     * Read only by canReuseUpdatedViewHolder; it does not stop the animate methods from being
     * called.
     */
    public boolean enabled = true;

    /**
     * The starting and finished hooks default to no-ops, and the dispatch methods below are their
     * only callers here.
     */
    public void onRemoveStarting(RecyclerView.ViewHolder holder) {
    }

    public void onRemoveFinished(RecyclerView.ViewHolder holder) {
    }

    public void onAddStarting(RecyclerView.ViewHolder holder) {
    }

    public void onAddFinished(RecyclerView.ViewHolder holder) {
    }

    public void onMoveStarting(RecyclerView.ViewHolder holder) {
    }

    public void onMoveFinished(RecyclerView.ViewHolder holder) {
    }

    public void onChangeStarting(RecyclerView.ViewHolder holder, boolean oldItem) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder holder, boolean oldItem) {
    }

    /**
     * Each abstract animate method returns true when the subclass queued an animation that needs a
     * later runPendingAnimations call, as RecyclerView.ItemAnimator expects.
     */
    public abstract boolean animateRemove(RecyclerView.ViewHolder holder);

    public abstract boolean animateAdd(RecyclerView.ViewHolder holder);

    public abstract boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop);

    public void setEnabled(boolean enalbed) {
        this.enabled = enalbed;
    }

    @Override
    public boolean animateDisappearance(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemHolderInfo preInfo, @Nullable ItemHolderInfo postInfo) {
        int fromLeft = preInfo.left;
        int fromTop = preInfo.top;
        View view = holder.itemView;
        final int toLeft;
        final int toTop;
        // Without post-layout info, the view's current bounds serve as the end point.
        if (postInfo == null) {
            toLeft = view.getLeft();
            toTop = view.getTop();
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }

        final boolean result;

        // An unchanged position, or a removed holder (isRemoved), is animated as a removal instead of
        // a move.
        if (holder.isRemoved() || (fromLeft == toLeft && fromTop == toTop)) {
            result = animateRemove(holder);
        } else {
            // Lays the view out at its end position, keeping its size, before the move is queued;
            // e.g. going from (0,100) to (0,300) with height 50 gives layout(0, 300, width, 350).
            view.layout(toLeft, toTop, toLeft + view.getWidth(), toTop + view.getHeight());
            result = animateMove(holder, fromLeft, fromTop, toLeft, toTop);
        }

        return result;
    }

    @Override
    public boolean animatePersistence(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        final int fromX = preInfo.left;
        final int fromY = preInfo.top;
        final int toX = postInfo.left;
        final int toY = postInfo.top;

        final boolean result;

        // A holder that stays put needs no animation, so it is reported finished at once, and
        // false tells RecyclerView that nothing is pending.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            result = false;
        } else {
            result = animateMove(holder, fromX, fromY, toX, toY);
        }

        return result;
    }

    @Override
    public boolean animateAppearance(@NonNull RecyclerView.ViewHolder holder, @Nullable ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        final boolean result;
        // A null preInfo or an unchanged position counts as an add; otherwise the holder moves,
        // e.g. pre (0,0) and post (0,120) become animateMove(holder, 0, 0, 0, 120).
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            result = animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        } else {
            result = animateAdd(holder);
        }

        return result;
    }

    @Override
    public boolean animateChange(@NonNull RecyclerView.ViewHolder oldHolder, @NonNull RecyclerView.ViewHolder newHolder,
                     @NonNull ItemHolderInfo preInfo, @NonNull ItemHolderInfo postInfo) {
        final int fromLeft = preInfo.left;
        final int fromTop = preInfo.top;
        final int toLeft;
        final int toTop;

        // When newHolder is ignored (shouldIgnore) the end equals the start, so the change carries no
        // translation.
        if (newHolder.shouldIgnore()) {
            toLeft = preInfo.left;
            toTop = preInfo.top;
        } else {
            toLeft = postInfo.left;
            toTop = postInfo.top;
        }

        // Hands off to the subclass's coordinate-based overload.
        return animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }

    /**
     * Returns true whenever animations are disabled, regardless of holder.isInvalid().
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder holder) {
        return !enabled || holder.isInvalid();
    }

    /**
     * Starting dispatchers only call the hook; RecyclerView is told nothing until the matching
     * finished dispatcher runs.
     */
    public final void dispatchRemoveStarting(RecyclerView.ViewHolder item) {
        onRemoveStarting(item);
    }

    /**
     * Each finished dispatcher runs the subclass hook before dispatchAnimationFinished.
     */
    public final void dispatchRemoveFinished(RecyclerView.ViewHolder item) {
        onRemoveFinished(item);
        dispatchAnimationFinished(item);
    }

    public final void dispatchAddStarting(RecyclerView.ViewHolder item) {
        onAddStarting(item);
    }

    public final void dispatchAddFinished(RecyclerView.ViewHolder item) {
        onAddFinished(item);
        dispatchAnimationFinished(item);
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder item) {
        onMoveStarting(item);
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder item) {
        onMoveFinished(item);
        dispatchAnimationFinished(item);
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeStarting(item, oldItem);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder item, boolean oldItem) {
        onChangeFinished(item, oldItem);
        dispatchAnimationFinished(item);
    }
}
