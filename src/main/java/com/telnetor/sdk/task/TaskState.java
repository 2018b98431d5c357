package com.telnetor.sdk.task;

/**
 * The states of a task; AsyncRequest reports each change as the state's ordinal.
 */
public enum TaskState {
    /**
     * Reported by ordinal, so reordering or inserting values changes the numbers sent.
     */
    CREATE, PREPARE, RUNNING, ERROR, CANCEL, COMPLETE
}
