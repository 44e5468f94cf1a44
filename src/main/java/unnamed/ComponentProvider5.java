package unnamed;

/**
 * Combines ComponentSource and ComponentHost and adds access to a ValueHolder2.
 */
public interface ComponentProvider5 extends ComponentSource, ComponentHost {
    ValueHolder2 getComponent();
}
