/*
 * Notification spec tagged "progress", whose subclasses supply the current and maximum progress
 * values.
 */
package unnamed;

public abstract class ProgressStateBase extends NotificationSpec {

    public abstract int getProgressValue();

    public abstract int getProgressMax();

    @Override
    public String getTag() {
        return "progress";
    }
}
