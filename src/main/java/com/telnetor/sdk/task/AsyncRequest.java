/*
 * Runs a Task2 on an AsyncTask and reports each lifecycle step: CREATE, PREPARE, RUNNING, then
 * CANCEL or COMPLETE. Each step is written to the task's state and also sent to an EventCallback
 * as the TaskState ordinal, with this object as the sender.
 */
package com.telnetor.sdk.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.telnetor.sdk.callback.EventCallback;

import java.util.HashMap;

public class AsyncRequest extends AsyncTask {

    public AsyncRequest(String tag, Task2 request, EventCallback callback) {
        this.tag = tag;
        this.request = request;
        this.listener = callback;
        request.setState(TaskState.CREATE);
        notifyEvent(TaskState.CREATE.ordinal(), this, null);
    }

    protected String tag;
    protected Task2 request;
    private EventCallback listener;

    public Task2 getRequest() {
        return request;
    }

    protected void notifyEvent(int type, Object sender, HashMap extra) {
        if (listener != null) listener.onEvent(type, sender, extra);
    }

    public boolean matchesTag(String tag) {
        // A null or empty tag never matches, even if this request was created with one.
        return !TextUtils.isEmpty(tag) && tag.equals(this.tag);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        request.setState(TaskState.PREPARE);
        notifyEvent(TaskState.PREPARE.ordinal(), this, null);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // This runs on the worker thread, so the listener receives RUNNING off the main thread and
        // before the state is set.
        notifyEvent(TaskState.RUNNING.ordinal(), this, null);
        request.setState(TaskState.RUNNING);
        try {
            request.run();
        } catch (Exception e) {
            request.setState(TaskState.ERROR);
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        request.setState(TaskState.CANCEL);
        request.onCancel();
        notifyEvent(TaskState.CANCEL.ordinal(), this, null);
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        //这里防止上面request内部抛出了其他异常，直接设置成成功
        if (request.getState() != TaskState.ERROR) {
            request.setState(TaskState.COMPLETE);
        }
        // COMPLETE is reported even when the state stays ERROR, so listeners must read the task
        // state to tell the two apart.
        notifyEvent(TaskState.COMPLETE.ordinal(), this, null);
    }
}
