/*
 * Checks a list of component definitions for dependency cycles. buildGraph turns each component
 * into a node keyed by the interfaces it provides, then links nodes through their direct-injection
 * dependencies in both directions. sortComponents repeatedly removes nodes that nothing depends
 * on, releasing their dependencies as they lose their last dependent. If fewer nodes are visited
 * than there are components, it throws DependencyCycleException with the nodes still tangled.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DependencySorter {

    public static Set<Node> findLeaves(Set<Node> nodes) {
        final Set<Node> leaves = new HashSet<>();
        for (Node node : nodes) {
            if (node.hasNoDependents()) {
                leaves.add(node);
            }
        }
        return leaves;
    }

    /**
     * Identifies a provided or required interface together with a flag; providers set it to true
     * when the component is not single, and dependencies set it from isSet, so set-style
     * requirements match only non-single providers.
     */
    public static class Key {

        public final Class<?> type;
        public final boolean direct;

        public Key(Class<?> type, boolean direct) {
            this.type = type;
            this.direct = direct;
        }

        @Override
        public boolean equals(Object object) {
            if (object instanceof Key) {
                Key key = (Key) object;

                // Ensures that we can use key in HashMap to retrieve correct values.
                return key.type.equals(type) && key.direct == direct;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Mixes both fields with the multiplier 1000003, so keys equal by equals always get
            // equal hashes; the Boolean hash is 1231 for true and 1237 for false.
            int h = 1;
            h *= 1000003;
            h ^= type.hashCode();
            h *= 1000003;
            h ^= ((Boolean) direct).hashCode();
            return h;
        }

        public static boolean isDirect(Key key) {
            return key.direct;
        }
    }

    /**
     * Uses identity equality, since equals and hashCode are not overridden, so the same node can
     * sit in several provider sets and still count once.
     */
    public static class Node {

        public final ComponentDefinition<?> component;
        public final Set<Node> dependents = new HashSet<>();
        public final Set<Node> dependencies = new HashSet<>();

        public Node(ComponentDefinition<?> component) {
            this.component = component;
        }

        public void addDependent(Node node) {
            dependents.add(node);
        }

        public void addDependency(Node node) {
            dependencies.add(node);
        }

        public boolean hasNoDependents() {
            return dependents.isEmpty();
        }

        public boolean hasNoDependencies() {
            return dependencies.isEmpty();
        }

        public void removeDependent(Node node) {
            dependents.remove(node);
        }

        public Set<Node> getDependencies() {
            return dependencies;
        }

        public ComponentDefinition<?> getComponent() {
            return component;
        }
    }

    public static Set<Node> buildGraph(List<ComponentDefinition<?>> components) {
        // Map from provided Key to the Nodes that can provide this key.
        Map<Key, Set<Node>> requiredKeyToDependencyNode = new HashMap<>(components.size());
        for (ComponentDefinition<?> component : components) {
            Node node = new Node(component);
            for (Class<?> key : component.getInterfaces()) {
                // A single component gets flag false, a non-single one gets true, which decides
                // whether more providers of the same interface are allowed.
                Key wrapped = new Key(key, !component.isSingle());
                if (!requiredKeyToDependencyNode.containsKey(wrapped)) {
                    requiredKeyToDependencyNode.put(wrapped, new HashSet<Node>());
                }
                Set<Node> nodes = requiredKeyToDependencyNode.get(wrapped);
                // The first provider of a key is always accepted; a second one is accepted only
                // for non-single keys. For example, two single components both offering interface
                // A make the second registration throw IllegalArgumentException.
                if (nodes.isEmpty() || Key.isDirect(wrapped)) {
                    nodes.add(node);
                } else {
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.", key));
                }
            }
        }

        // Link all the components with their dependencies.
        for (Set<Node> nodes : requiredKeyToDependencyNode.values()) {
            for (Node node : nodes) {
                for (ComponentDependency dependency : node.getComponent().getDependencies()) {
                    // Dependencies that are not direct injections add no edge, so they can never
                    // take part in a cycle.
                    if (!dependency.isDirectInjection()) {
                        continue;
                    }
                    Set<Node> dependencyNodes =
                            requiredKeyToDependencyNode.get(
                                    new Key(dependency.getInterfaceType(), dependency.isSet()));
                    // A dependency with no registered provider is skipped here rather than
                    // reported.
                    if (dependencyNodes == null) {
                        continue;
                    }

                    for (Node dependencyNode : dependencyNodes) {
                        node.addDependency(dependencyNode);
                        dependencyNode.addDependent(node);
                    }
                }
            }
        }

        // Gather all our nodes.
        Set<Node> allNodes = new HashSet<>();
        // A component providing several interfaces appears in several sets; the HashSet keeps one
        // copy of its node.
        for (Set<Node> nodes : requiredKeyToDependencyNode.values()) {
            allNodes.addAll(nodes);
        }
        return allNodes;
    }

    public static void sortComponents(final List<ComponentDefinition<?>> components) {
        final Set<Node> nodes = buildGraph(components);
        final Set<Node> leaves = findLeaves(nodes);
        int visitedNodes = 0;

        // Peels nodes with no remaining dependents. Example: A depends on B, so B has dependent A
        // and only A is a leaf; visiting A removes it from B's dependents, B becomes a leaf, and
        // both are visited, giving 2.
        while (!leaves.isEmpty()) {
            final Node node = leaves.iterator().next();
            leaves.remove(node);
            // Increase the visited nodes
            visitedNodes += 1;
            for (final Node dependency : node.getDependencies()) {
                dependency.removeDependent(node);
                if (dependency.hasNoDependents()) {
                    leaves.add(dependency);
                }
            }
        }

        // The list is not reordered; the method either returns here or throws.
        if (visitedNodes == components.size()) {
            // All components have been visited
            return;
        }

        List<ComponentDefinition<?>> entryPointsHack = new ArrayList<>();
        for (Node n : nodes) {
            // Nodes still holding both dependents and dependencies are left from a cycle; for A
            // and B depending on each other, neither becomes a leaf and both are reported.
            if (!n.hasNoDependents() && !n.hasNoDependencies()) {
                entryPointsHack.add(n.getComponent());
            }
        }

        throw new DependencyCycleException(entryPointsHack);
    }
}
