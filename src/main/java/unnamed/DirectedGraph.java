/*
 * A directed graph stored as a map from each node to the list of nodes its edges point to. It can
 * be ordered so that each node follows its edge targets. Nodes must be added with addNode before
 * addEdge can link them. Edge lists are created lazily, taken from a pool and returned to it.
 * topologicalSort reuses shared fields, so the next sort overwrites the list it returns.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * <p> A simple generic directed graph.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DirectedGraph<T> {
    public final ValueFilter<ArrayList<T>> listPool = new BoundedObjectPool<>(10);
    /**
     * A node with no outgoing edges maps to null rather than to an empty list.
     */
    public final SimpleArrayMap<T, ArrayList<T>> graph = new SimpleArrayMap<>();
    public final ArrayList<T> sortedResult = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public void addEdge(@NonNull T node, @NonNull T incomingEdge) {
        // Both ends must already be nodes, so addNode must come first. Adding the same edge twice
        // stores it twice.
        if (!this.graph.containsKey(node) || !this.graph.containsKey(incomingEdge)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList<T> list = this.graph.get(node);
        if (list == null) {
            list = obtainList();
            this.graph.put(node, list);
        }
        list.add(incomingEdge);
    }

    public void addNode(@NonNull T node) {
        if (!this.graph.containsKey(node)) {
            this.graph.put(node, null);
        }
    }

    public void clearGraph() {
        int size = this.graph.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = this.graph.valueAt(i);
            if (edges != null) {
                recycleList(edges);
            }
        }
        this.graph.clear();
    }

    public boolean containsNode(@NonNull T node) {
        return this.graph.containsKey(node);
    }

    /**
     * Depth-first visit. Nodes already in sortedResult are skipped, and seenStack holds the nodes
     * on the current path, so meeting one of them again means a cycle. A node is appended only
     * after all its edge targets; with edge A->B, B is appended before A.
     */
    public final void visitNode(T node, ArrayList<T> sortedResult, HashSet<T> seenStack) {
        if (!sortedResult.contains(node)) {
            if (seenStack.contains(node)) {
                throw new RuntimeException("This graph contains cyclic dependencies");
            }
            seenStack.add(node);
            ArrayList<T> edges = this.graph.get(node);
            if (edges != null) {
                int size = edges.size();
                for (int i = 0; i < size; i++) {
                    visitNode(edges.get(i), sortedResult, seenStack);
                }
            }
            seenStack.remove(node);
            sortedResult.add(node);
        }
    }

    @NonNull
    public final ArrayList<T> obtainList() {
        ArrayList<T> item = this.listPool.get();
        return item == null ? new ArrayList<>() : item;
    }

    @Nullable
    public List getEdges(@NonNull T node) {
        return this.graph.get(node);
    }

    @NonNull
    public ArrayList<T> topologicalSort() {
        // Resets the shared fields so an earlier sort does not leak in. The list returned is this
        // field itself, not a copy.
        this.sortedResult.clear();
        this.visited.clear();
        int size = this.graph.size();
        for (int i = 0; i < size; i++) {
            visitNode(this.graph.keyAt(i), this.sortedResult, this.visited);
        }
        return this.sortedResult;
    }

    /**
     * Scans every edge list, so the cost grows with the total number of edges.
     */
    public boolean hasIncomingEdge(@NonNull T node) {
        int size = this.graph.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = this.graph.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public final void recycleList(@NonNull ArrayList<T> list) {
        // Cleared before pooling, so a reused list starts empty.
        list.clear();
        this.listPool.test(list);
    }

    /**
     * Collects every node whose edge list contains node. Returns null rather than an empty list
     * when there are none.
     */
    @Nullable
    public List<T> getIncomingNodes(@NonNull T node) {
        int size = this.graph.size();
        ArrayList<T> result = null;
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = this.graph.valueAt(i);
            if (edges != null && edges.contains(node)) {
                if (result == null) {
                    result = new ArrayList<>();
                }
                result.add(this.graph.keyAt(i));
            }
        }
        return result;
    }
}
