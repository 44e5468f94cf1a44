package unnamed;

/**
 * Tells the threat notifier whether the scan page is on screen: while it is, the result of a
 * finished scan is kept for the page to show (PropertyKeys2.BOOLEAN_PROPERTY).
 */
public class ScanPauseController extends ComponentBase {

    public void setResumed(boolean resumed) {
        EventBus3.createTaskWithParams(PropertyKeys2.BOOLEAN_PROPERTY, resumed);
    }
}
