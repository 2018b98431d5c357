/*
 * Uploads report payloads from one background thread. Callers pass a type code and a
 * ReportBaseData subclass to reportData, which queues them on a Handler bound to this thread's
 * Looper. handleMessage maps the code to the matching payload class and upload URL, builds the
 * body with createJson and posts it synchronously, so uploads run one at a time in queue order. A
 * failed post re-queues the same object with its retry counter raised and a one-second delay until
 * needRetry returns false.
 */
package com.zenvelor.report;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.zenvelor.report.data.ReportBaseData;
import com.zenvelor.report.data.ReportEditorData;
import com.zenvelor.report.data.ReportErrorData;
import com.zenvelor.report.data.ReportRecordData;
import com.zenvelor.report.data.ReportTranscodeData;
import com.zenvelor.report.network.InternetApi;
import com.zenvelor.report.network.InternetUrl;
import com.dortefen.bangjob.permission.LogProxy;

public class ReportActuator extends HandlerThread implements Handler.Callback {

    private static final String TAG = "ReportActuator";
    private Handler mHandler = null;
    private static ReportActuator mReportActuator = null;

    /**
     * Double-checked locking: the outer null test avoids the lock once the instance exists, and
     * the inner test stops two callers that both saw null from each starting a thread.
     */
    public static ReportActuator getInstance() {
        if (mReportActuator == null) {
            synchronized (ReportActuator.class) {
                if (mReportActuator == null) {
                    mReportActuator = new ReportActuator();
                }
            }
        }
        return mReportActuator;
    }

    private ReportActuator() {
        super("post_upload");
        // start() must come before getLooper(), because HandlerThread returns no Looper until the
        // thread is running, and getLooper waits until the Looper is prepared.
        start();
        mHandler = new Handler(getLooper(), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object object = msg.obj;
        String mUrl = "";
        ReportBaseData reportBaseData = new ReportBaseData();
        String json = "";
        // Codes 1, 3 and 5 carry record, editor and transcode data. Codes 2, 4 and 6 carry
        // ReportErrorData for those same three areas, and each goes to its own error URL. A
        // payload of the wrong class is logged and dropped without being posted.
        switch (msg.what) {
            case 1: {
                if (!(object instanceof ReportRecordData)) {
                    LogProxy.e(TAG, "RECORDER :传入的数据结构不符");
                    return false;
                }
                ReportRecordData reportRecordData = (ReportRecordData) object;
                reportBaseData = reportRecordData;
                json = reportRecordData.createJson();
                mUrl = InternetUrl.getRecorderReportUrl();
                LogProxy.d(TAG, "RECORDER handleMessage: " + json);
            }
            break;
            case 2: {
                if (!(object instanceof ReportErrorData)) {
                    LogProxy.e(TAG, "ERROR:传入的数据结构不符");
                    return false;
                }

                ReportErrorData errorData = (ReportErrorData) object;
                reportBaseData = errorData;
                json = errorData.createJson();
                mUrl = InternetUrl.getRecorderErrorReportUrl();
                LogProxy.d(TAG, "EDITOR handleMessage--" + msg.what + ":" + json);
            }
            break;
            case 3: {
                if (!(object instanceof ReportEditorData)) {
                    LogProxy.e(TAG, "EDITOR:传入的数据结构不符");
                    return false;
                }

                ReportEditorData editorData = (ReportEditorData) object;
                reportBaseData = editorData;
                json = editorData.createJson();
                mUrl = InternetUrl.getEditorReportUrl();

                LogProxy.d(TAG, "EDITOR handleMessage: " + json);
            }
            break;
            case 4: {
                if (!(object instanceof ReportErrorData)) {
                    LogProxy.e(TAG, "ERROR:传入的数据结构不符");
                    return false;
                }

                ReportErrorData errorData = (ReportErrorData) object;
                reportBaseData = errorData;
                json = errorData.createJson();
                mUrl = InternetUrl.getEditorErrorReportUrl();
                LogProxy.d(TAG, "EDITOR handleMessage--" + msg.what + ":" + json);
            }
            break;
            case 5: {
                if (!(object instanceof ReportTranscodeData)) {
                    LogProxy.e(TAG, "TRANSCODE:传入的数据结构不符");
                    return false;
                }

                ReportTranscodeData transcodeData = (ReportTranscodeData) object;
                reportBaseData = transcodeData;
                json = transcodeData.createJson();
                mUrl = InternetUrl.getTranscodeReportUrl();
                LogProxy.d(TAG, "TRANSCODE handleMessage: " + json);
            }
            break;

            case 6: {
                if (!(object instanceof ReportErrorData)) {
                    LogProxy.e(TAG, "ERROR:传入的数据结构不符");
                    return false;
                }

                ReportErrorData errorData = (ReportErrorData) object;
                reportBaseData = errorData;
                json = errorData.createJson();
                mUrl = InternetUrl.getTranscodeErrorReportUrl();
                LogProxy.d(TAG, "EDITOR handleMessage--" + msg.what + ":" + json);
            }
            break;

            default:
                break;
        }

        LogProxy.d(TAG, " reportUrl:" + mUrl);
        // This call blocks the handler thread, so later messages wait until it returns.
        InternetApi.Response response = InternetApi.postData(mUrl, json);
        if (!response.success) {
            // Trace: retry starts at 0 and becomes 1, 2 and 3 after successive failures, with a
            // re-queue each time. A fourth failure finds retry at 3, needRetry returns false, and
            // posting stops, so one object is sent at most four times. createJson runs again on
            // every attempt.
            if (reportBaseData.needRetry()) {
                reportBaseData.updateRetry();
                reportData(msg.what, reportBaseData);
            }
            LogProxy.e(TAG, "response failed: " + response.body);
        } else {
            LogProxy.d(TAG, msg.what + "-上报成功");
        }
        return false;
    }

    /**
     * Removes every queued message, including delayed retries. The thread keeps running, so
     * reportData still works afterwards.
     */
    public void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The type code becomes msg.what and the data becomes msg.obj. A first attempt is queued at
     * once; an object whose retry counter is above zero waits 1000 ms.
     */
    public void reportData(int type, ReportBaseData data) {
        Message msg = mHandler.obtainMessage(type, data);
        mHandler.sendMessageDelayed(msg, data.isRetry() ? 1000 : 0);
    }

}
