package unnamed;

import java.util.List;

/**
 * Thrown when the components of a container depend on each other in a cycle.
 */
public class DependencyCycleException extends RuntimeException {
    public final List<ComponentDefinition<?>> componentsInCycle;

    public DependencyCycleException(List<ComponentDefinition<?>> componentsInCycle) {
        super("Dependency cycle detected: " + componentsInCycle);
        this.componentsInCycle = componentsInCycle;
    }

    public List<ComponentDefinition<?>> getComponentsInCycle() {
        return componentsInCycle;
    }
}
