/*
 * Replays push data stored in the database on a background AsyncTask. First it hands undelivered
 * messages that belong to the current user to the registered PushCallback and deletes them. Then
 * it re-sends stored arrive or click reports through the same callback. init stores the callback
 * and context in static fields and resets the single task instance; dispatch starts that instance
 * at most once, since an AsyncTask can run only one time.
 */
package com.dortefen.wbpush;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dortefen.wbpush.config.PushParamManager;
import com.dortefen.wbpush.db.DBOperater;
import com.dortefen.wbpush.logging.PushUtils;
import com.dortefen.wbpush.parameter.bean.ArriveReportParameter;
import com.dortefen.wbpush.parameter.bean.UnCallBackMessage;
import com.dortefen.wbpush.receiver.PushCallback;

import java.util.ArrayList;

/**
 * Function: 回调数据库中存在的消息数据
 */
public class DispatchUnCallbackMessageTask extends AsyncTask<Void, Integer, Integer> {
    private static String TAG = "DispatchUnCallbackMessageTask";


    private static PushCallback callback;
    private static Context context;

    /**
     * Shared across calls; once FINISHED it blocks further dispatches until init clears it.
     */
    private static DispatchUnCallbackMessageTask instance;

    public static void init(PushCallback callback, Context context) {
        DispatchUnCallbackMessageTask.callback = callback;
        DispatchUnCallbackMessageTask.context = context;
        // Clearing here lets the next dispatch create a fresh task, because a finished AsyncTask
        // cannot be executed again.
        instance = null;
    }

    public static void release() {
        callback = null;
        context = null;
    }

    public static void dispatch() {
        try {
            if (instance == null) {
                instance = new DispatchUnCallbackMessageTask();
            }
            // A PENDING instance is executed; a RUNNING or FINISHED one is left alone, so repeated
            // dispatch calls do not stack up work.
            if (instance.getStatus() == Status.FINISHED || instance.getStatus() == Status.RUNNING) {
                PushUtils.logDebug(TAG, "Instance has been executed or running");
            } else {
                instance.execute();
            }
        } catch (Exception e) {
            PushUtils.logDebug(TAG, e.getMessage());
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        if (callback == null) {
            return -1;
        }
        try {
            ArrayList<UnCallBackMessage> messages = (ArrayList<UnCallBackMessage>) DBOperater.getInstance(context).queryAll(new UnCallBackMessage());
            // A null result ends the task with -1 before the report pass, so stored reports wait
            // for a later run.
            if (messages == null) {
                PushUtils.logDebug(TAG, "doInBackground no UnCallBackMessage");
                return -1;
            }
            PushUtils.logDebug(TAG, "doInBackground UnCallBackMessage size:" + messages.size());
            for (int i = 0; i < messages.size(); i++) {
                UnCallBackMessage unCallBackMessage = messages.get(i);
                // Entries without a model or server message are skipped and stay stored; an empty
                // user id matches every user.
                if (unCallBackMessage.pushMessageModel != null) {
                    if (unCallBackMessage.pushMessageModel.serveMessage != null) {
                        if (!TextUtils.isEmpty(unCallBackMessage.pushMessageModel.serveMessage.user) &&
                                !matchesUser(context, unCallBackMessage.pushMessageModel.serveMessage.user)) {
                            PushUtils.logDebug(TAG, "doInBackground onMessageArrive UnCallBackMessage msg.userid:" + unCallBackMessage.pushMessageModel.serveMessage.user);
                            continue;
                        }
                        PushUtils.logDebug(TAG, "doInBackground onMessageArrive UnCallBackMessage to userid:" + unCallBackMessage.pushMessageModel.serveMessage.user);
                        callback.onMessage(unCallBackMessage.pushMessageModel);
                        // Deletion happens after onMessage and is keyed by msgid, so an exception
                        // in the callback leaves the row for the next run.
                        DBOperater.getInstance(context).deleteByKey(
                                PushParamManager.getInstance().createUnCallBackMessage(unCallBackMessage.pushMessageModel),
                                unCallBackMessage.pushMessageModel.serveMessage.msgid);
                    }

                }
            }

            ArrayList<ArriveReportParameter> unReportMessages = (ArrayList<ArriveReportParameter>) DBOperater.getInstance(context).queryAll(new ArriveReportParameter());
            if (unReportMessages == null) {
                PushUtils.logDebug(TAG, "doInBackground no unReportMessages");
                return -1;
            }
            PushUtils.logDebug(TAG, "doInBackground unReportMessages size:" + unReportMessages.size());
            for (int i = 0; i < unReportMessages.size(); i++) {
                ArriveReportParameter arrive = unReportMessages.get(i);
                // Rows with an empty message id are purged through a where clause and are not
                // reported.
                if (TextUtils.isEmpty(arrive.msgid)) {
                    DBOperater.getInstance(context).deleteByWhere(arrive, "msgid is null", null);
                    continue;
                }
                String userId = arrive.userInfo != null ? arrive.userInfo.getUserid() : "";
                String source = arrive.userInfo != null ? arrive.userInfo.getSource() : "";
                //先删除再上报
                Push.PushMessage pushMessage = new Push.PushMessage();
                pushMessage.messageID =arrive.msgid;
                pushMessage.user = userId;
                pushMessage.source = source;
                DBOperater.getInstance(context).deleteByKey(arrive, arrive.msgid);
                // op "1" is reported as ARRIVE; any other value, including null, as CLICK.
                callback.reportMessage(pushMessage,
                        "1".equalsIgnoreCase(arrive.op) ? ArriveReportParameter.OperateType.ARRIVE : ArriveReportParameter.OperateType.CLICK,
                        arrive.pushtype, context);
            }
        } catch (Exception e) {
            PushUtils.logError(TAG, "doInBackground error: " + e.toString());
        }
        // An exception stops the remaining rows but still yields 0, as a full run does; -1 only
        // means no callback or a null query result.
        return 0;
    }

    private boolean matchesUser(Context context, String msgUserId) {
        // With a current user the ids must match exactly; otherwise the saved user-list string
        // must contain the id as a substring, and an empty list matches nothing.
        if (PushParamManager.getInstance().getCurrentUserInfo() != null) {

            String currentUserId = PushParamManager.getInstance().getCurrentUserInfo().getUserid();

            return !TextUtils.isEmpty(msgUserId) && msgUserId.equals(currentUserId);
        }
        String users = PushParamManager.getInstance().getSavedUserList(context);
        return !TextUtils.isEmpty(users) && users.contains(msgUserId);
    }
}
