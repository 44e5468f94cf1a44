/*
 * Task states in declaration order, so ordinal() runs from 0 for PENDING to 3.
 */
package unnamed;

public enum TaskState3 {
    PENDING,
    RUNNING,
    FINISHED,
    FINISHED_WITH_ERROR;

    TaskState3() {
    }
}
