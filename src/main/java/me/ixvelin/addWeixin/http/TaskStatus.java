package me.ixvelin.addWeixin.http;

/**
 * Life cycle of a BackgroundTask, moving from PENDING to RUNNING to FINISHED.
 */
public enum TaskStatus
{
    /**
     * Indicates that the task has not been executed yet.
     */
    PENDING,
    /**
     * Indicates that the task is running.
     */
    RUNNING,
    /**
     * Indicates that the task's result has been delivered.
     */
    FINISHED;
}
