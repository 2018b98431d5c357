/*
 * Base launch task whose defaults ask for the main process and the main thread. LaunchManager
 * passes Result to the optional callback only after a posted run.
 */
package com.dortefen.bangjob.common.launch;

public abstract class LaunchTask implements ITask {

    public ITaskCallback iTaskCallback = null;

    public Object Result = null;

    public LaunchTask() {

    }

    public LaunchTask(ITaskCallback iTaskCallback) {
        this.iTaskCallback = iTaskCallback;
    }

    @Override
    public boolean isOnlyMainProcess() {
        return true;
    }


    @Override
    public boolean isRunMainThread() {
        return true;
    }

}
