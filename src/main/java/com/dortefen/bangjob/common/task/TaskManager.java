/*
 * Tracks integral tasks: it maps task targets to navigation entries and reports finished tasks to
 * the server. init reads task.xml from assets into the skips map and registers four RxBus
 * subscribers. Callers post commit events through commitTask or commitTaskWithoutCheck. The
 * subscribers check the task id against the cached task lists, submit it, and on success post
 * TASK_COMPLETE, which fires refresh events and a toast. All state is static and shared: the task
 * lists, the skips map and mContext. init must run first, or posted events reach no subscriber and
 * skip finds no entries.
 */
package com.dortefen.bangjob.common.task;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangbang.uicomponents.notification.NotifyManager;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.rx.task.job.GetTaskListTask;
import com.dortefen.bangjob.common.rx.task.job.GetWhiteTaskList;
import com.dortefen.bangjob.common.rx.task.job.SubmitTaskResult;
import com.dortefen.bangjob.common.task.vo.IntegralTaskEvent;
import com.dortefen.bangjob.common.task.vo.TaskItem;
import com.dortefen.bangjob.common.view.component.IMNotToast;
import com.dortefen.bangjob.du.DynamicUpdateRouter;
import com.dortefen.bangjob.job.activity.JobMainInterfaceActivity;
import com.dortefen.bangjob.job.model.vo.IntegralTaskData;
import com.dortefen.bangjob.job.model.vo.TaskResultData;
import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.rx.module.bus.event.Event;
import com.dortefen.client.core.rx.module.bus.event.SimpleEvent;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.framework.base.CommonWebViewActivity;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.jump.router.RouterManager;
import com.dortefen.client.framework.protoconfig.module.router.RouterType;
import com.dortefen.client.framework.rx.retrofit.RequestParams;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;
import com.dortefen.client.framework.zlog.page.PageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * 类描述：积分任务管理类
 */
public class TaskManager {

    /**
     * RxBus keys for the two commit paths: the first is filtered by checkTask and checkWhiteTask,
     * the second submits any non-empty id.
     */
    private static final String TASK_COMMIT = "TASK_COMMIT";
    private static final String TASK_COMMIT_WITHOUT_CHECK = "TASK_COMMIT_WITHOUT_CHECK";

    /**
     * Posted by updateTask with "1" or "0"; updateSubscirber forwards that string to
     * GetTaskListTask.
     */
    private static final String TASK_UPDATE = "TASK_UPDATE";

    /**
     * Posted by submitTask with the TaskResultData after the server accepts a task;
     * completeSubscirber handles it.
     */
    public static final String TASK_COMPLETE = "TASK_COMPLETE";

    /**
     * Posted as an empty event after every completion, including one that shows no toast.
     */
    public static final String TASK_DATA_REFRESH = "task_data_refresh";

    public static final String GET_TASK_LIST_SUCCESS = "GET_TASK_LIST_SUCCESS";

    public static String im_uid;

    /**
     * Holds the param attribute of the last "tab:" item that skip opened; it starts empty and is
     * never reset.
     */
    public static String param = "";

    /**
     * Stays null until setTaskList is called; checkTask treats null and empty the same, so only
     * the limit-time task can pass then.
     */
    private static ArrayList<IntegralTaskData> taskList;

    /**
     * A match here passes the check whatever the task's available count.
     */
    private static ArrayList<IntegralTaskData> whiteTaskList;

    /**
     * A matching id passes checkTask without any available-count test.
     */
    private static IntegralTaskData limitTimeTask;

    /**
     * Keyed by each task element's target attribute. A later duplicate target overwrites the
     * earlier entry, and init adds to the map without clearing it.
     */
    private static Map<String, TaskItem> skips = new HashMap<String, TaskItem>();

    private static Context mContext;

    /**
     * Created only for the subscriptions its constructor makes; no method reads it.
     */
    private static TaskSubscribers taskSubscribers;

    /**
     * Takes the id and data from an IntegralTaskEvent, or only an id from a SimpleEvent carrying a
     * String. checkTask is tried before the white list, and either match submits the same way. An
     * id that matches neither is dropped silently. For example, an id whose only taskList entry
     * has availableNum 0 and that is not white-listed is never sent.
     */
    private static SimpleSubscriber commitSubscriber = new SimpleSubscriber<Event>() {
        @Override
        public void onNext(Event event) {
            super.onNext(event);
            String taskId = "";
            Map data = null;
            if (event instanceof IntegralTaskEvent) {
                taskId = ((IntegralTaskEvent) event).getTaskId();
                data = ((IntegralTaskEvent) event).getData();
            } else if (event instanceof SimpleEvent) {
                SimpleEvent simpleEvent = (SimpleEvent) event;
                if (simpleEvent.getAttachObj() != null && simpleEvent.getAttachObj() instanceof String) {
                    taskId = (String) simpleEvent.getAttachObj();
                }
            }
            // Also keeps checkTask from calling equals on a null id.
            if (TextUtils.isEmpty(taskId)) return;
            Logger.td("taskdev_a","taskId=" + taskId);
            if (checkTask(taskId)) {
                submitTask(taskId, data);
            } else if (checkWhiteTask(taskId)) {
                submitTask(taskId, data);
            }
        }
    };

    /**
     * Same extraction as commitSubscriber, but with no list check, so any non-empty id reaches
     * submitTask.
     */
    private static SimpleSubscriber noCheckCommitSubscirber = new SimpleSubscriber<Event>() {
        @Override
        public void onNext(Event event) {
            String taskId = "";
            Map data = null;
            if (event instanceof IntegralTaskEvent) {
                taskId = ((IntegralTaskEvent) event).getTaskId();
                data = ((IntegralTaskEvent) event).getData();
            } else if (event instanceof SimpleEvent) {
                SimpleEvent simpleEvent = (SimpleEvent) event;
                if (simpleEvent.getAttachObj() != null && simpleEvent.getAttachObj() instanceof String) {
                    taskId = (String) simpleEvent.getAttachObj();
                }
            }
            if (TextUtils.isEmpty(taskId)) return;
            Logger.td("taskdev_b", "taskId=" + taskId);
            submitTask(taskId, data);
        }
    };

    /**
     * The attached string goes to GetTaskListTask, and the white list is requested along with it.
     * Both results go to empty subscribers, so this handler does nothing with them. The trace is
     * recorded for any event, even one without a String.
     */
    private static SimpleSubscriber updateSubscirber = new SimpleSubscriber<Event>() {
        @Override
        public void onNext(Event event) {
            super.onNext(event);
            if (event instanceof SimpleEvent) {
                SimpleEvent simpleEvent = (SimpleEvent) event;
                Object obj = simpleEvent.getAttachObj();
                if (obj instanceof String) {
                    String data = (String) obj;
                    new GetTaskListTask(data).exeForObservable().subscribe(new SimpleSubscriber());
                    new GetWhiteTaskList().exeForObservable().subscribe(new SimpleSubscriber());
                }

            }
            ZCMTrace.traceDev("dev_task_manager_task_update", "3");
        }

    };

    /**
     * A TaskResultData attachment supplies the tip and leftWorth, and a bare String supplies only
     * the tip. The two refresh events and traces are always posted, but the toast appears only
     * when the tip is non-empty.
     */
    private static SimpleSubscriber completeSubscirber = new SimpleSubscriber<Event>() {
        @Override
        public void onNext(Event event) {
            super.onNext(event);
            String data = null;
            Integer leftWorth = null;
            if (event instanceof SimpleEvent) {
                Object obj = ((SimpleEvent) event).getAttachObj();
                if (obj instanceof TaskResultData) {
                    data = ((TaskResultData) obj).getTip();
                    leftWorth = ((TaskResultData) obj).getLeftWorth();
                } else if (obj instanceof String) {
                    data = (String) obj;
                }
            }

            RxBus.getInstance().postEmptyEvent("job_workbench_task_rk");
            ZCMTrace.trace(PageInfo.get(TaskManager.class), "dev_task_manager_task_update", "2");
            RxBus.getInstance().postEmptyEvent(TASK_DATA_REFRESH);
            ZCMTrace.trace(PageInfo.get(TaskManager.class), "zcm_wcrwtz_dbtczx");
            if(!TextUtils.isEmpty(data)){
                String subData = "";
                // With no leftWorth the second line stays empty; with leftWorth 5 the format
                // string receives 5.
                if(leftWorth != null){
                    subData =  String.format("还有%s元宝免费拿，快去领～", leftWorth);
                }
                // Built from the global context and application resources, so no Activity is
                // needed.
                IMNotToast toast = IMNotToast.makeText(Docker.getGlobalContext(), Docker.getApplication().getResources().getString(R.string.integral_task),data,subData, 4352);
                toast.setToastClickListener(new IMNotToast.OnToastClickListener() {
                    @Override
                    public void onClick(View v, int type) {
                        ZCMTrace.trace(PageInfo.get(TaskManager.class), "zcm_wcrwtz_dbtcdj");
                        ARouter.getInstance()
                                .build("/bangjob/job_integral_task_main")
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .navigation();
                    }
                });
                toast.setOnCloseToastListener(new IMNotToast.OnCloseToastListener() {
                    @Override
                    public void onClose(View v) {

                    }
                });
                toast.show();
            }
        }
    };

    public static IntegralTaskData getLimitTimeTask() {
        return limitTimeTask;
    }

    public static void setLimitTimeTask(IntegralTaskData limitTimeTask) {
        TaskManager.limitTimeTask = limitTimeTask;
    }

    public static void setTaskList(ArrayList<IntegralTaskData> list) {
        taskList = list;
    }

    public static ArrayList<IntegralTaskData> getTaskList() {
        return taskList;
    }

    public static ArrayList<IntegralTaskData> getWhiteTaskList() {
        return whiteTaskList;
    }

    public static void setWhiteTaskList(ArrayList<IntegralTaskData> whiteTaskList) {
        TaskManager.whiteTaskList = whiteTaskList;
    }

    /**
     * Each task start tag becomes a TaskItem, and any attribute it lacks is stored as null. A
     * parse failure is logged and stops reading, but the entries read so far stay in skips. The
     * stream is closed in finally, and the subscribers are still created after a failure.
     */
    public static void init(Context content) {
        mContext = content;
        InputStream stream = null;
        try {
            stream = content.getResources().getAssets().open("task.xml");
            XmlPullParser mPullParser = Xml.newPullParser();
            mPullParser.setInput(stream, "UTF-8");

            // 获得事件类型
            int eventType = mPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {

                    case XmlPullParser.START_TAG: // 开始节点
                        String tagName = mPullParser.getName();

                        if ("task".equals(tagName)) {
                            String target = mPullParser.getAttributeValue(null, "target");
                            String action = mPullParser.getAttributeValue(null, "action");
                            // This local shadows the static TaskManager.param, which is why skip
                            // writes the static field by its class name.
                            String param = mPullParser.getAttributeValue(null, "param");
                            String activityClass = mPullParser.getAttributeValue(null, "activityClass");
                            String viewUrl = mPullParser.getAttributeValue(null, "viewUrl");
                            TaskItem item = new TaskItem();
                            item.target = target;
                            item.action = action;
                            item.param = param;
                            item.activityClass = activityClass;
                            item.viewUrl = viewUrl;
                            // A task element without a target is stored under a null key, which
                            // HashMap allows.
                            skips.put(target, item);
                        }
                        break;
                    case XmlPullParser.END_TAG: // 结束节点

                        break;
                }

                // 获取下一个事件类型
                eventType = mPullParser.next();
            }

        } catch (Exception e) {
            Logger.te("taskdev_b", "TaskManager init Exception", e);
        } finally {
            try {
                if (null != stream) {
                    stream.close();
                    stream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only the first init subscribes; later calls replace mContext and add to skips but reuse
        // the existing subscriptions, so each event is handled once.
        if(taskSubscribers == null) taskSubscribers = new TaskSubscribers();
    }

    /**
     * toObservableOnMain delivers every handler on the main thread, which the toast and activity
     * starts in these handlers rely on.
     */
    private static class TaskSubscribers {
        public TaskSubscribers() {
            RxBus.getInstance().toObservableOnMain(TASK_COMMIT).subscribe(commitSubscriber);
            RxBus.getInstance().toObservableOnMain(TASK_COMMIT_WITHOUT_CHECK).subscribe(noCheckCommitSubscirber);
            RxBus.getInstance().toObservableOnMain(TASK_UPDATE).subscribe(updateSubscirber);
            RxBus.getInstance().toObservableOnMain(TASK_COMPLETE).subscribe(completeSubscirber);
        }
    }

    /**
     * A null or empty map sends no data field; otherwise the map is sent as JSON. Only an
     * isSuccess of "0" counts as success and leads to the completion event, the trace and
     * filterSpecialTask. Any other result, or an error, ends with the default SimpleSubscriber
     * handling.
     */
    private static void submitTask(final String taskId, Map data) {
        Logger.td("taskdev_b", "submitTask="+taskId);
        SubmitTaskResult result = new SubmitTaskResult();
        result.setTaskId(taskId);
        if (data != null && !data.isEmpty()) {
            String json = JsonUtils.toJson(data);
            result.setData(json);
        }

        result.exeForObservable().subscribe(new SimpleSubscriber<TaskResultData>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(TaskResultData data) {
                super.onNext(data);
                if (data != null && "0".equals(data.getIsSuccess())) {
                    RxBus.getInstance().postEvent(new SimpleEvent(TASK_COMPLETE, data));
                    ZCMTrace.traceDev("dev_task_manager_task_update_id", taskId);
                    filterSpecialTask(data);
                }
            }
        });
    }

    /**
     * For two task ids it stores a true flag in shared preferences under the per-user key from the
     * matching getter; other ids change nothing.
     */
    private static void filterSpecialTask(TaskResultData resultData) {
        if(resultData == null) return;
        if ("1000".equals(resultData.getTaskId())) {
            SpManager.getSP().setBoolean(getFreeScoreTaskKey(), true);
        } else if("1036".equals(resultData.getTaskId())) {
            SpManager.getSP().setBoolean(getVipNewUserTaskKey(), true);
        }
    }

    /**
     * Reads mContext, so init must have been called; the "1" or "0" reports whether notifications
     * are enabled.
     */
    public static void updateTask() {
        boolean isOpen = NotifyManager.checkNotifyEnabled(mContext);
        if (isOpen) {
            RxBus.getInstance().postEvent(new SimpleEvent(TASK_UPDATE, "1"));
        } else {
            RxBus.getInstance().postEvent(new SimpleEvent(TASK_UPDATE, "0"));
        }
    }

    /**
     * The key ends with the user's uid, so each account has its own flag; uid 42 gives
     * "VIP_NEW_USER_TASK_KEY42". With no user, the bare key is shared.
     */
    public static String getVipNewUserTaskKey() {
        User user = User.getInstance();
        if(user == null) return "VIP_NEW_USER_TASK_KEY";
        return "VIP_NEW_USER_TASK_KEY"+user.getUid();
    }

    public static String getFreeScoreTaskKey() {
        User user = User.getInstance();
        if(user == null) return "NEW_FREE_SCORE_TASK_KEY";
        return "NEW_FREE_SCORE_TASK_KEY"+user.getUid();
    }

    /**
     * The loop keeps going after a match with no available count, so a later entry with the same
     * id and a positive count still returns true.
     */
    private static boolean checkTask(String taskId) {
        if (limitTimeTask != null && taskId.equals(limitTimeTask.getId())) {
            return true;
        }

        if (taskList != null && taskList.size() > 0) {
            for (IntegralTaskData task : taskList) {
                if (taskId.equals(task.getId())) {
                    if (task.getAvailableNum() > 0) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Membership is by id alone; the available count is not checked.
     */
    private static boolean checkWhiteTask(String taskId) {
        if (whiteTaskList != null && whiteTaskList.size() > 0) {
            for (IntegralTaskData task : whiteTaskList) {
                if (taskId.equals(task.getId())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Passes a null data map, so no data field is sent.
     */
    public static void commitTask(String taskId) {
        commitTask(taskId, null);
    }

    /**
     * Posts an event instead of submitting directly, so the work happens in commitSubscriber on
     * the main thread, and only after init has subscribed it.
     */
    public static void commitTask(String taskId, Map data) {
        commitIntegralTask(TASK_COMMIT, taskId, data);
    }

    public static void commitTaskWithoutCheck(String taskId) {
        commitIntegralTask(TASK_COMMIT_WITHOUT_CHECK, taskId, null);
    }

    /**
     * eventId is the bus key that chooses the subscriber; taskId and data go along with the event.
     */
    private static void commitIntegralTask(String eventId, String taskId, Map data) {
        IntegralTaskEvent event = new IntegralTaskEvent(eventId);
        event.setTaskId(taskId);
        event.setData(data);
        RxBus.getInstance().postEvent(event);
    }

    /**
     * If the appRouter string exists and RouterManager handles it, nothing more happens. Otherwise
     * stepTarget decides. An http or https target opens a web page, with no title when it contains
     * "college.html?". Any other target is looked up in skips, and its action string chooses the
     * route. A target that is missing or has no action does nothing.
     */
    public static void skip(Context context, final IntegralTaskData data) {
        if (!TextUtils.isEmpty(data.getAppRouter())) {
            if (RouterManager.getInstance().handRouter(context, data.getAppRouter(), RouterType.INTEGRAL_TASK)) {
                return;
            }
        }
        String target = data.getStepTarget();
        if (StringUtils.isHttpOrHttpsUrl(target)) {
            if (target.contains("college.html?")) {
                CommonWebViewActivity.startActivityWithoutTitle(context, target);
            } else {
                CommonWebViewActivity.startActivity(context, "", target);
            }

            String taskId = data.getId();

            // For these ids, opening the page counts as doing the task, so it is committed through
            // the checked path.
            if (is3WebTask(taskId)) {
                commitTask(taskId);
            }
        } else {
            try {
                TaskItem item = skips.get(target);
                if (item == null) return;
                String action = item.action;
                if (action == null) return;
                // An action starting with "bangjob" goes to the router as a route string, and the
                // method returns whether or not it was handled.
                if (action.startsWith("bangjob")) {
                    RouterManager.getInstance().handRouter(context, action, RouterType.INTEGRAL_TASK);
                    return;
                } else if (action.startsWith("tab:")) {
                    // Strips the four-character "tab:" prefix and maps the name to a tab key; for
                    // example, "tab:settings" becomes "setting". An unknown name passes null.
                    String param1 = action.substring(4, action.length());
                    String param = null;
                    if ("talent".equals(param1)) {
                        param = "tanlent";
                    } else if ("settings".equals(param1)) {
                        param = "setting";
                    } else if ("manager".equals(param1)) {
                        param = "management";
                    } else if ("message".equals(param1)) {
                        param = "message";
                    } else {
                        param = null;
                    }
                    TaskManager.param = item.param;
                    JobMainInterfaceActivity.startActivity(context, param);
                } else if ("$js$".equals(action)) {
                    // Opens a dynamic page from the item's viewUrl and activityClass attributes.
                    DynamicUpdateRouter.startJsActivity(context, item.viewUrl, "", item.activityClass, null);
                } else if ("$push$".equals(action)) {
                    // Uses mContext rather than the caller's context; if the settings screen
                    // cannot be opened, an alert toast is shown instead.
                    boolean isOpen = NotifyManager.startSystemNotificationSetting(mContext);
                    if (!isOpen) {
                        IMCustomToast.makeText(mContext,"请前往“设置-通知”界面开启新消息通知权限，以便获取更多优秀求职者信息", IMCustomToast.TYPE_ALERT).show();
                    }
                } else {
                    // Any other action is read as a fully qualified Activity class name; an
                    // unknown class throws ClassNotFoundException, which the catch below logs, and
                    // no screen opens.
                    context.startActivity(new Intent(context, Class.forName(action)));
                }
            } catch (Exception e) {
                Logger.te("taskdev_b", "TaskManager skip Exception:", e);
            }
        }
    }

    /**
     * A fixed set of web-task ids that skip commits as soon as their page is opened.
     */
    private static boolean is3WebTask(String taskId) {
        return "10041".equals(taskId) || "10045".equals(taskId) || "10046".equals(taskId)
            || "10047".equals(taskId) || "10048".equals(taskId) || "10049".equals(taskId)
            || "10050".equals(taskId) || "10051".equals(taskId) || "10053".equals(taskId);
    }

    /**
     * Only param[0] is used, and an empty call throws ArrayIndexOutOfBoundsException. The id is
     * sent as targetuserId in the data map, through the checked commit path.
     */
    public static void commit1025(String... param) {
        String targetuserId = param[0];
        RequestParams params = new RequestParams().put("targetuserId", targetuserId);
        TaskManager.commitTask("1025", params.params());
    }
}
