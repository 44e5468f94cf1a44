package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The components of a container are checked for dependency cycles before any is created. */
public class ComponentGraphTest {

    static ComponentDefinition<?> component(Class<Object> provides, Class<?>... needs) {
        ComponentDefinition.Builder<Object> builder = ComponentDefinition.builder(provides);
        for (Class<?> need : needs) {
            builder.add(ComponentDependency.required(need));
        }
        return builder.factory(container -> new Object()).build();
    }

    @SuppressWarnings("unchecked")
    static Class<Object> type(Class<?> c) {
        return (Class<Object>) c;
    }

    @Test
    public void componentsThatNeedEachOtherAreRefused() {
        ComponentDefinition<?> strings = component(type(String.class), Integer.class);
        ComponentDefinition<?> numbers = component(type(Integer.class), Long.class);
        ComponentDefinition<?> longs = component(type(Long.class));
        DependencySorter.sortComponents(new ArrayList<>(Arrays.asList(strings, numbers, longs)));

        ComponentDefinition<?> cyclicLongs = component(type(Long.class), String.class);
        try {
            DependencySorter.sortComponents(new ArrayList<>(Arrays.asList(strings, numbers, cyclicLongs)));
            fail("cycle accepted");
        } catch (DependencyCycleException e) {
            List<ComponentDefinition<?>> cycle = e.getComponentsInCycle();
            assertEquals(3, cycle.size());
        }
    }
}
