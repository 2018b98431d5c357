package com.telnetor.sdk.task;

/**
 * Work that TaskManager2 runs off the main thread, with the state AsyncRequest gives it.
 */
public abstract class Task2 implements Runnable {
    /**
     * Volatile, so a state set on another thread is seen by the running task.
     */
    private volatile TaskState state = TaskState.CREATE;

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    /**
     * Only marks the state; it neither stops run() nor calls onCancel().
     */
    public void cancel() {
        state = TaskState.CANCEL;
    }

    /** Called once the task has been cancelled. */
    public void onCancel() {
    }
}
