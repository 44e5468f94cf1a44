package unnamed;

/**
 * What a wizard step's action sees of the navigation (NavigationNode implements it): the record of
 * the current step and the editor through which the step's changes are kept.
 */
public interface ConfigSource2 {

    /**
     * Key of a wizard attribute; flow builders fill attributes when they create the step tree.
     */
    interface Key {
    }

    /**
     * Collects changes of the wizard state; commit keeps them.
     */
    interface Editor {
        void commit();
    }

    Record getCurrent();

    Editor getEditor();
}
