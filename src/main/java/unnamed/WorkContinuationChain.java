/*
 * One node in a graph of work requests: it keeps its own request ids, the ids of itself and all
 * its ancestors, and its parent nodes. enqueue hands the node to an EnqueueRunnable on the
 * manager's task executor and keeps the resulting operation, or logs a warning when the node is
 * already marked enqueued. hasCycles walks up through the parents and checks whether any id
 * already on the current path is a direct prerequisite of a node.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class WorkContinuationChain extends BaseContinuation {
    public static final String TAG = Logger.formatTag("WorkContinuationImpl");
    public final WorkManagerHandle manager;
    public final String name;
    public final ExistingPolicy existingPolicy;
    public final List<? extends WorkRequest> work;
    public final List<String> ids;
    public final List<String> allIds;
    public final List<WorkContinuationChain> parents;
    // Set only by markEnqueued; enqueue reads it but does not set it.
    public boolean enqueued;
    // Operation from the last submission; it stays null until enqueue first submits.
    public OperationResult operation;

    public WorkContinuationChain(@NonNull WorkManagerHandle manager,
                                 String name,
                                 ExistingPolicy existingPolicy,
                                 @NonNull List<? extends WorkRequest> work) {
        this(manager, name, existingPolicy, work, (List)null);
    }

    public WorkContinuationChain(@NonNull WorkManagerHandle manager,
                                 String name,
                                 ExistingPolicy existingPolicy,
                                 @NonNull List<? extends WorkRequest> work,
                                 @Nullable List<WorkContinuationChain> parents) {
        this.enqueued = false;
        this.manager = manager;
        this.name = name;
        this.existingPolicy = existingPolicy;
        this.work = work;
        this.parents = parents;
        this.ids = new ArrayList(work.size());
        this.allIds = new ArrayList();
        // Ancestors' ids come first, then this node's own, so allIds lists the whole upstream
        // chain; ids shared through two parents appear twice.
        if (parents != null) {
            Iterator iterator = parents.iterator();

            while(iterator.hasNext()) {
                WorkContinuationChain parent = (WorkContinuationChain)iterator.next();
                this.allIds.addAll(parent.allIds);
            }
        }

        for(int i = 0; i < work.size(); ++i) {
            String id = ((WorkRequest)work.get(i)).getStringId();
            this.ids.add(id);
            this.allIds.add(id);
        }

    }

    @NonNull
    public OperationResult enqueue() {
        if (!this.enqueued) {
            EnqueueRunnable runnable = new EnqueueRunnable(this);
            this.manager.getTaskExecutor().execute(runnable);
            this.operation = runnable.getOperation();
        } else {
            // A repeat call submits nothing and returns the earlier operation.
            Logger.getInstance().warning(TAG, String.format("Already enqueued work ids (%s)", TextUtils.join(", ", this.ids)));
        }

        return this.operation;
    }

    public ExistingPolicy getExistingPolicy() {
        return this.existingPolicy;
    }

    public @NonNull
    List<String> getIds() {
        return this.ids;
    }

    public @Nullable
    String getName() {
        return this.name;
    }

    public List<WorkContinuationChain> getParents() {
        return this.parents;
    }

    public @NonNull
    List<? extends WorkRequest> getWork() {
        return this.work;
    }

    public @NonNull
    WorkManagerHandle getManager() {
        return this.manager;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public boolean hasCycles() {
        return detectCycle(this, new HashSet());
    }

    public boolean isEnqueued() {
        return this.enqueued;
    }

    public void markEnqueued() {
        this.enqueued = true;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public static boolean detectCycle(@NonNull WorkContinuationChain continuation, @NonNull Set<String> visited) {
        // Adds this node's ids to the path, then reports a cycle if any id on the path is one of
        // the direct parents' ids. For example, a node {c} with parent {p} gives path {c} and
        // prerequisites {p}, so there is no match, and the parent is checked with path {c, p}; had
        // the parent held id c, the check would return true.
        visited.addAll(continuation.getIds());
        Set prerequisites = prerequisiteIds(continuation);
        Iterator iterator = visited.iterator();

        String id;
        do {
            if (!iterator.hasNext()) {
                List parents = continuation.getParents();
                if (parents != null && !parents.isEmpty()) {
                    Iterator parentIterator = parents.iterator();

                    while(parentIterator.hasNext()) {
                        WorkContinuationChain parent = (WorkContinuationChain)parentIterator.next();
                        if (detectCycle(parent, visited)) {
                            return true;
                        }
                    }
                }

                // Backtracks by removing this node's ids so sibling branches start from the path
                // above them.
                visited.removeAll(continuation.getIds());
                return false;
            }

            id = (String)iterator.next();
        } while(!prerequisites.contains(id));

        return true;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public static Set<String> prerequisiteIds(WorkContinuationChain continuation) {
        // Collects only the direct parents' own ids, not their allIds; a node with no parents
        // gives an empty set.
        HashSet ids = new HashSet();
        List parents = continuation.getParents();
        if (parents != null && !parents.isEmpty()) {
            Iterator iterator = parents.iterator();

            while(iterator.hasNext()) {
                WorkContinuationChain parent = (WorkContinuationChain)iterator.next();
                ids.addAll(parent.getIds());
            }

            return ids;
        } else {
            return ids;
        }
    }
}
