/*
 * Reorders a list of adapter update ops so that every move (cmd 8) ends up after the adds (1),
 * removes (2) and updates (4). A move keeps its source in positionStart and its target in
 * itemCount. Each swap rewrites positions so the list's combined effect stays the same. A swap may
 * split an op, turn a move into a remove or drop an op; new ops come from the Callback, and some
 * dropped ops go back to it.
 */
package unnamed;

import java.util.List;

public class UpdateOpsReorderer {
    public final Callback mCallback;

    public interface Callback {
        AdapterUpdates.Op obtainOp(int cmd, int positionStart, int itemCount, Object payload);

        void recycleOp(AdapterUpdates.Op op);
    }

    public UpdateOpsReorderer(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Each pass takes the last move that still has another op after it. That move either ends up
     * past the op that followed it or leaves the list, so the loop stops once findLastMove reports
     * -1.
     */
    public void reorderOps(List<AdapterUpdates.Op> list) {
        while (true) {
            int lastMove = findLastMove(list);
            if (lastMove != -1) {
                dispatchSwap(list, lastMove, lastMove + 1);
            } else {
                return;
            }
        }
    }

    // Index of the last move op (cmd 8) that is followed by another kind of op, or -1.
    public final int findLastMove(List<AdapterUpdates.Op> list) {
        // Scans from the end; once a non-move has been seen, the next move found is followed by
        // it. Example: add, move, update, move returns 1.
        int index = list.size() - 1;
        boolean foundNonMove = false;
        while (index >= 0) {
            if (list.get(index).cmd != 8) {
                foundNonMove = true;
            } else if (foundNonMove) {
                return index;
            }
            index--;
        }
        return -1;
    }

    public final void swapMoveAdd(List<AdapterUpdates.Op> list, int moveIndex, AdapterUpdates.Op move, int addIndex,
            AdapterUpdates.Op add) {
        // Example: move 2 to 5, then add at 3 count 2. offset stays 0 because target 5 is not
        // below 3, then becomes 1 because source 2 is below 3. The source stays 2, the target
        // becomes 7 and the add becomes 4, giving add 4 count 2, then move 2 to 7.
        int offset;
        int moveTo = move.itemCount;
        int addStart = add.positionStart;
        // offset maps the add back across the move: -1 when the target lies before the add point,
        // +1 when the source does.
        if (moveTo < addStart) {
            offset = -1;
        } else {
            offset = 0;
        }
        int moveFrom = move.positionStart;
        if (moveFrom < addStart) {
            offset++;
        }
        if (addStart <= moveFrom) {
            move.positionStart = moveFrom + add.itemCount;
        }
        int addPosition = add.positionStart;
        if (addPosition <= moveTo) {
            move.itemCount = moveTo + add.itemCount;
        }
        add.positionStart = addPosition + offset;
        list.set(moveIndex, add);
        list.set(addIndex, move);
    }

    public void swapMoveRemove(List<AdapterUpdates.Op> list, int moveIndex, AdapterUpdates.Op move, int removeIndex,
            AdapterUpdates.Op remove) {
        int moveFrom = move.positionStart;
        int moveTo = move.itemCount;
        // revertedMove is set when the remove's start and count match the move's span exactly. For
        // a forward move that is start equal to the source and count equal to target minus source;
        // for a backward move it is start one past the target and count equal to source minus
        // target. The move is then dropped.
        boolean revertedMove = false;
        boolean moveIsBackwards;
        if (moveFrom < moveTo) {
            moveIsBackwards = false;
            if (remove.positionStart == moveFrom && remove.itemCount == moveTo - moveFrom) {
                revertedMove = true;
            }
        } else {
            moveIsBackwards = true;
            if (remove.positionStart == moveTo + 1 && remove.itemCount == moveFrom - moveTo) {
                revertedMove = true;
            }
        }
        int removeStart = remove.positionStart;
        // Positions after the target were pushed up by the moved item, so a remove starting there
        // moves down one.
        if (moveTo < removeStart) {
            remove.positionStart = removeStart - 1;
        } else {
            int removeCount = remove.itemCount;
            // Example: move 2 to 5, then remove 5 count 1, becomes a single remove at 2, and the
            // emptied remove is recycled.
            if (moveTo < removeStart + removeCount) {
                // the moved item itself is removed: the move turns into a single remove
                remove.itemCount = removeCount - 1;
                move.cmd = 2;
                move.itemCount = 1;
                if (remove.itemCount == 0) {
                    list.remove(removeIndex);
                    this.mCallback.recycleOp(remove);
                }
                return;
            }
        }
        // Then the remove is mapped across the source. A start at or after the source moves up
        // one. A source strictly inside the range splits it: the remove keeps the part before the
        // source, and extraRemove gets the part after it.
        int from = move.positionStart;
        int start = remove.positionStart;
        AdapterUpdates.Op extraRemove = null;
        if (from <= start) {
            remove.positionStart = start + 1;
        } else {
            int count = remove.itemCount;
            if (from < start + count) {
                extraRemove = this.mCallback.obtainOp(2, from + 1, start + count - from, null);
                remove.itemCount = move.positionStart - remove.positionStart;
            }
        }
        if (revertedMove) {
            list.set(moveIndex, remove);
            list.remove(removeIndex);
            this.mCallback.recycleOp(move);
            return;
        }
        // The move's source and target shift left by each removed range before them; a backward
        // move compares strictly, while a forward move also shifts on equal positions.
        if (moveIsBackwards) {
            if (extraRemove != null) {
                int position = move.positionStart;
                if (position > extraRemove.positionStart) {
                    move.positionStart = position - extraRemove.itemCount;
                }
                int target = move.itemCount;
                if (target > extraRemove.positionStart) {
                    move.itemCount = target - extraRemove.itemCount;
                }
            }
            int position = move.positionStart;
            if (position > remove.positionStart) {
                move.positionStart = position - remove.itemCount;
            }
            int target = move.itemCount;
            if (target > remove.positionStart) {
                move.itemCount = target - remove.itemCount;
            }
        } else {
            if (extraRemove != null) {
                int position = move.positionStart;
                if (position >= extraRemove.positionStart) {
                    move.positionStart = position - extraRemove.itemCount;
                }
                int target = move.itemCount;
                if (target >= extraRemove.positionStart) {
                    move.itemCount = target - extraRemove.itemCount;
                }
            }
            int position = move.positionStart;
            if (position >= remove.positionStart) {
                move.positionStart = position - remove.itemCount;
            }
            int target = move.itemCount;
            if (target >= remove.positionStart) {
                move.itemCount = target - remove.itemCount;
            }
        }
        // The move is dropped if its source now equals its target, and extraRemove is placed in
        // front of the remove.
        list.set(moveIndex, remove);
        if (move.positionStart != move.itemCount) {
            list.set(removeIndex, move);
        } else {
            list.remove(removeIndex);
        }
        if (extraRemove != null) {
            list.add(moveIndex, extraRemove);
        }
    }

    public void swapMoveUpdate(List<AdapterUpdates.Op> list, int moveIndex, AdapterUpdates.Op move, int updateIndex,
            AdapterUpdates.Op update) {
        AdapterUpdates.Op updateAtTarget;
        int moveTo = move.itemCount;
        int updateStart = update.positionStart;
        AdapterUpdates.Op updateAfterSource = null;
        // Target side: an update after the target moves down one. An update covering the target
        // loses one item, which becomes a one-item update at the move's source with the same
        // payload.
        if (moveTo < updateStart) {
            update.positionStart = updateStart - 1;
            updateAtTarget = null;
        } else if (moveTo < update.itemCount + updateStart) {
            update.itemCount--;
            updateAtTarget = this.mCallback.obtainOp(4, move.positionStart, 1, update.payload);
        } else {
            updateAtTarget = null;
        }
        int moveFrom = move.positionStart;
        int start = update.positionStart;
        // Source side: an update at or after the source moves up one; an update containing the
        // source is split, with the part after the source going to updateAfterSource.
        if (moveFrom <= start) {
            update.positionStart = start + 1;
        } else if (moveFrom < update.itemCount + start) {
            int remaining = (start + update.itemCount) - moveFrom;
            updateAfterSource = this.mCallback.obtainOp(4, moveFrom + 1, remaining, update.payload);
            update.itemCount -= remaining;
        }
        // Example: move 2 to 5, then update 5 count 1, leaves the original update empty, so it is
        // recycled; the result is update 2 count 1, then move 2 to 5.
        list.set(updateIndex, move);
        if (update.itemCount > 0) {
            list.set(moveIndex, update);
        } else {
            list.remove(moveIndex);
            this.mCallback.recycleOp(update);
        }
        // Both extra updates are inserted ahead of the move, so updateAfterSource ends up before
        // updateAtTarget.
        if (updateAtTarget != null) {
            list.add(moveIndex, updateAtTarget);
        }
        if (updateAfterSource != null) {
            list.add(moveIndex, updateAfterSource);
        }
    }

    public final void dispatchSwap(List<AdapterUpdates.Op> list, int moveIndex, int nextIndex) {
        AdapterUpdates.Op move = list.get(moveIndex);
        AdapterUpdates.Op next = list.get(nextIndex);
        int cmd = next.cmd;
        // Cmd 1 goes to swapMoveAdd, 2 to swapMoveRemove and 4 to swapMoveUpdate.
        if (cmd != 1) {
            if (cmd != 2) {
                if (cmd == 4) {
                    swapMoveUpdate(list, moveIndex, move, nextIndex, next);
                    return;
                }
                return;
            }
            swapMoveRemove(list, moveIndex, move, nextIndex, next);
            return;
        }
        swapMoveAdd(list, moveIndex, move, nextIndex, next);
    }
}
