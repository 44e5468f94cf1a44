/*
 * Base type whose identity is its name: equals and hashCode both use getName, which by default
 * returns the runtime class's simple name, and unknown is a fallback instance named UNKNOWN with
 * id 0.
 */
package unnamed;

public abstract class ItemType3 implements HandlerDeclaration {

    public static final ItemType3 unknown = new ItemType3() {

        @Override
        public long getId() {
            return 0;
        }

        @Override
        public String getName() {
            return "UNKNOWN";
        }

        @Override
        public Class<? extends AbstractFeatureHandler> getHandlerClass() {
            return LicenseActivationController2.class;
        }
    };

    @Override
    public Class<? extends AbstractFeatureHandler> getHandlerClass() {
        return LicenseActivationController2.class;
    }

    public abstract long getId();

    @Override
    public boolean equals(Object o) {
        // Instances of different classes count as equal when their names match. hashCode uses the
        // same name, so hashed collections agree with equals.
        return o instanceof ItemType3 && ((ItemType3) o).getName().equals(getName());
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    public boolean isHidden() {
        return false;
    }

    public Class<? extends BaseDialogFragment2> getTaskClass() {
        return DashboardPage.class;
    }
}
