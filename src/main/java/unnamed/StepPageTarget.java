package unnamed;

/**
 * The type of an error event sent through WizardNavigator.StepPageBuilder; its name becomes the
 * event's name.
 */
public interface StepPageTarget {
    String getName();
}
