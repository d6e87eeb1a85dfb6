/*
 * Six task outcome constants, with no fields or methods of their own.
 */
package download.state;

public enum TaskResult {
    COMPLETED,
    ERROR,
    CANCELED,
    FILE_BUSY,
    SAME_TASK_BUSY,
    PRE_ALLOCATE_FAILED
}
