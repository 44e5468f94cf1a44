package unnamed;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * One component of a ComponentContainer: the interfaces it provides, what it depends on, the
 * resolver that creates it, and when it is created. A single component provides its interfaces
 * alone; the others are collected into sets per interface.
 */
public final class ComponentDefinition<T> {
    /** Created on first use. */
    public static final int LAZY = 0;
    /** Created when the container starts. */
    public static final int ALWAYS_EAGER = 1;
    /** Created at start when the container is asked to create the eager components of the default app. */
    public static final int EAGER_IN_DEFAULT_APP = 2;

    public final Set<Class<? super T>> providedInterfaces;
    public final Set<ComponentDependency> dependencies;
    public final int instantiation;
    public final boolean single;
    public final Resolver<T> factory;

    public ComponentDefinition(Set<Class<? super T>> providedInterfaces, Set<ComponentDependency> dependencies,
                               int instantiation, boolean single, Resolver<T> factory) {
        this.providedInterfaces = Collections.unmodifiableSet(providedInterfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.instantiation = instantiation;
        this.single = single;
        this.factory = factory;
    }

    @SafeVarargs
    public static <T> Builder<T> builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return new Builder<>(anInterface, additionalInterfaces);
    }

    /**
     * A single component that always resolves to the given instance.
     */
    @SafeVarargs
    public static <T> ComponentDefinition<T> ofInstance(T instance, Class<T> anInterface, Class<? super T>... additionalInterfaces) {
        return builder(anInterface, additionalInterfaces).factory(ConstantProvider.of(instance)).build();
    }

    /**
     * Sets every field of the instance that is marked with @Inject to what the container holds
     * for the field's type; fields whose type the container does not hold are left as they are.
     */
    public static void injectAnnotated(Object instance, DependencyContainer container) {
        if (instance == null) {
            return;
        }
        for (Class<?> type = instance.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class)) {
                    continue;
                }
                Object value = container.get(field.getType());
                if (value == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(instance, value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    public Set<Class<? super T>> getInterfaces() {
        return providedInterfaces;
    }

    public Set<ComponentDependency> getDependencies() {
        return dependencies;
    }

    public Resolver<T> getFactory() {
        return factory;
    }

    public boolean isSingle() {
        return single;
    }

    public boolean isAlwaysEager() {
        return instantiation == ALWAYS_EAGER;
    }

    public boolean isConditionallyEager() {
        return instantiation == EAGER_IN_DEFAULT_APP;
    }

    @Override
    public String toString() {
        return "Component<" + providedInterfaces + ">{" + instantiation + ", single=" + single
                + ", deps=" + dependencies + "}";
    }

    public static final class Builder<T> {
        public final Set<Class<? super T>> providedInterfaces = new HashSet<>();
        public final Set<ComponentDependency> dependencies = new HashSet<>();
        public int instantiation = LAZY;
        public boolean single = true;
        public Resolver<T> factory;

        @SafeVarargs
        public Builder(Class<T> anInterface, Class<? super T>... additionalInterfaces) {
            Preconditions2.checkNotNullWithMessage(anInterface, "Null interface");
            providedInterfaces.add(anInterface);
            for (Class<? super T> iface : additionalInterfaces) {
                Preconditions2.checkNotNullWithMessage(iface, "Null interface");
            }
            providedInterfaces.addAll(Arrays.asList(additionalInterfaces));
        }

        public Builder<T> add(ComponentDependency dependency) {
            Preconditions2.checkNotNullWithMessage(dependency, "Null dependency");
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(Resolver<T> factory) {
            this.factory = Preconditions2.checkNotNullWithMessage(factory, "Null factory");
            return this;
        }

        public ComponentDefinition<T> build() {
            if (factory == null) {
                throw new IllegalStateException("Missing required property: factory.");
            }
            return new ComponentDefinition<>(new HashSet<>(providedInterfaces), new HashSet<>(dependencies),
                    instantiation, single, factory);
        }
    }
}
