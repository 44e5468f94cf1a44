package unnamed;

/**
 * Combines CommandHandler and ComponentHost and adds access to a ValueHolder2.
 */
public interface ComponentProvider5 extends CommandHandler, ComponentHost {
    ValueHolder2 getComponent();
}
