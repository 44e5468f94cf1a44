package unnamed;

import java.util.List;

/**
 * Contributes components to a ComponentContainer.
 */
public interface ComponentSource {
    List<ComponentDefinition<?>> getComponents();
}
