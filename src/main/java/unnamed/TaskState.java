/*
 * The three states a task can report: started, canceled or finished.
 */
package unnamed;

public enum TaskState
{
    STARTED,
    CANCELED,
    FINISHED
}
