/*
 * Uploads usage and error reports on one background thread. Callers hand a message kind and a
 * ReportMessage to enqueue; the thread's handler maps the kind to a report URL, serializes the
 * message through getJson and posts it with HttpReporter. Kinds 1, 3 and 5 carry recorder, editor
 * and transcode reports, and kinds 2, 4 and 6 carry ErrorMessage reports for those same three
 * areas. When a post fails, the same message object goes back on the queue with a higher retry
 * count and a delay, so every attempt runs in order on this one thread.
 */
package com.zenvelor.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.zenvelor.report.message.ErrorMessage;
import com.zenvelor.report.message.EditorMessage;
import com.zenvelor.report.message.RecorderMessage;
import com.zenvelor.report.message.ReportMessage;
import com.zenvelor.report.message.TranscodeMessage;
import com.zenvelor.report.net.HttpReporter;
import com.zenvelor.report.net.ReportUrls;

/**
 * One looper thread, named "post_upload", is both the queue and the callback, so enqueue never
 * blocks the caller.
 */
public class ReportUploader extends HandlerThread implements Handler.Callback {
    private static ReportUploader instance;
    private Handler handler = null;

    public static ReportUploader getInstance() {
        if (instance == null) {
            synchronized (ReportUploader.class) {
                if (instance == null) {
                    instance = new ReportUploader();
                }
            }
        }

        return instance;
    }

    /**
     * start has to come first, because getLooper waits until the started thread has prepared its
     * looper; the handler built on that looper then runs handleMessage there.
     */
    private ReportUploader() {
        super("post_upload");
        start();
        handler = new Handler(getLooper(), this);
    }

    /**
     * Precondition: message is not null, since its retry state picks the delay.
     */
    public void enqueue(int what, ReportMessage message) {
        Message msg = handler.obtainMessage(what, message);
        // Retried requests are sent after a 1000 ms delay
        handler.sendMessageDelayed(msg, message.hasRetried() ? 1000L : 0L);
    }

    @Override
    public boolean handleMessage(Message message) {
        Object data = message.obj;
        String json = "";
        // Each matching case replaces this with the payload, so the retry step below works on the
        // very object that was sent.
        ReportMessage reportMessage = new ReportMessage();
        String reportUrl = "";
        // Each kind requires one payload class. On a mismatch the case logs and returns before any
        // network call, so that message is dropped without a retry.
        switch (message.what) {
            case 1:
                if (data instanceof RecorderMessage) {
                    reportMessage = (RecorderMessage) data;
                    json = reportMessage.getJson();
                    reportUrl = ReportUrls.getRecordUrl();
                    Log.d("ReportActuator", "RECORDER handleMessage: " + json);
                } else {
                    Log.e("ReportActuator", "RECORDER :传入的数据结构不符");
                    return false;
                }
                break;

            case 3:
                if (data instanceof EditorMessage) {
                    reportMessage = (EditorMessage) data;
                    json = reportMessage.getJson();
                    reportUrl = ReportUrls.getEditUrl();
                    Log.d("ReportActuator", "EDITOR handleMessage: " + json);
                } else {
                    Log.e("ReportActuator", "EDITOR:传入的数据结构不符");
                    return false;
                }
                break;

            case 5:
                if (data instanceof TranscodeMessage) {
                    reportMessage = (TranscodeMessage) data;
                    json = reportMessage.getJson();
                    reportUrl = ReportUrls.getTranscodeUrl();
                    Log.d("ReportActuator", "TRANSCODE handleMessage: " + json);
                } else {
                    Log.e("ReportActuator", "TRANSCODE:传入的数据结构不符");
                    return false;
                }
                break;

            // Kinds 2, 4 and 6 all carry ErrorMessage and differ only in the error URL they post
            // to.
            case 2:
                if (data instanceof ErrorMessage) {
                    reportMessage = (ErrorMessage) data;
                    json = reportMessage.getJson();
                    reportUrl = ReportUrls.getRecordErrorUrl();
                    Log.d("ReportActuator", "EDITOR handleMessage--" + message.what + ":" + json);
                } else {
                    Log.e("ReportActuator", "ERROR:传入的数据结构不符");
                    return false;
                }
                break;
            case 4:
                if (data instanceof ErrorMessage) {
                    reportMessage = (ErrorMessage) data;
                    json = reportMessage.getJson();
                    reportUrl = ReportUrls.getEditErrorUrl();
                    Log.d("ReportActuator", "EDITOR handleMessage--" + message.what + ":" + json);
                } else {
                    Log.e("ReportActuator", "ERROR:传入的数据结构不符");
                    return false;
                }
                break;
            case 6:
                if (data instanceof ErrorMessage) {
                    reportMessage = (ErrorMessage) data;
                    json = reportMessage.getJson();
                    reportUrl = ReportUrls.getTranscodeErrorUrl();
                    Log.d("ReportActuator", "EDITOR handleMessage--" + message.what + ":" +  json);
                } else {
                    Log.e("ReportActuator", "ERROR:传入的数据结构不符");
                    return false;
                }
                break;

        }
        Log.d("ReportActuator", " reportUrl:" + reportUrl);
        // The post blocks this thread, so later messages wait until it returns.
        HttpReporter.HttpResult result = HttpReporter.post(reportUrl, json);
        if (!result.success){
            // Retry counts 0, 1 and 2 still pass canRetry, so a message is sent at most four times
            // before a failure is only logged.
            if (reportMessage.canRetry()){
                // Retry after delay
                reportMessage.incrementRetry();
                // The message goes back under the same kind, and getJson rebuilds the body from
                // its current fields on the next attempt.
                enqueue(message.what, reportMessage);
            }
            Log.e("ReportActuator", "response failed: " + result.body);
        } else {
            Log.d("ReportActuator", message.what + "-上报成功");
        }
        // Returning false lets Handler call its own handleMessage as well, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Passing null removes every pending report, delayed retries included; the thread keeps
     * running, so enqueue still works afterwards.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }
}
