package unnamed;

/**
 * What a component needs from its container: an interface, whether it must be there, whether the
 * set of all its providers is meant, and whether the instance itself (not a provider of it) is
 * handed in.
 */
public final class ComponentDependency {
    public final Class<?> anInterface;
    public final boolean required;
    public final boolean set;
    public final boolean directInjection;

    public ComponentDependency(Class<?> anInterface, boolean required, boolean set, boolean directInjection) {
        this.anInterface = Preconditions2.checkNotNullWithMessage(anInterface, "Null dependency anInterface.");
        this.required = required;
        this.set = set;
        this.directInjection = directInjection;
    }

    /**
     * A single instance that must be provided, handed in directly.
     */
    public static ComponentDependency required(Class<?> anInterface) {
        return new ComponentDependency(anInterface, true, false, true);
    }

    public Class<?> getInterfaceType() {
        return anInterface;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isSet() {
        return set;
    }

    public boolean isDirectInjection() {
        return directInjection;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ComponentDependency) {
            ComponentDependency other = (ComponentDependency) o;
            return anInterface == other.anInterface && required == other.required
                    && set == other.set && directInjection == other.directInjection;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = anInterface.hashCode();
        h = h * 31 + (required ? 1 : 0);
        h = h * 31 + (set ? 1 : 0);
        return h * 31 + (directInjection ? 1 : 0);
    }

    @Override
    public String toString() {
        return "Dependency{anInterface=" + anInterface + ", required=" + required + ", set=" + set
                + ", direct=" + directInjection + "}";
    }
}
