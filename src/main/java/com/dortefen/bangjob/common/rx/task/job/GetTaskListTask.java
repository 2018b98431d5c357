/*
 * Fetches the task list for the current uid, with an optional push flag, and stores it in
 * TaskManager as a side effect. The parser deserializes JobTaskListData, drops the first task
 * whose id is "1000", and hands the remaining list and the limit-time task to TaskManager. It then
 * posts GET_TASK_LIST_SUCCESS on RxBus, so listeners that read TaskManager after that event see
 * the new data. All of this runs on the IO thread, and the result is observed on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.model.vo.IntegralTaskData;
import com.dortefen.bangjob.job.model.vo.JobTaskListData;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.MapFunc2;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetTaskListTask extends RetrofitTask<JobTaskListData> {

    /**
     * Values for the push flag. The no-argument constructor leaves the flag as an empty string
     * instead.
     */
    public static final String PUSH_OPEN = "1";
    public static final String PUSH_CLOSE = "0";
    private String mIsPush = "";

    public GetTaskListTask() {
    }

    public GetTaskListTask(String isPush) {
        this.mIsPush = isPush;
    }

    private MapFunc2<Wrapper02, JobTaskListData> taskParser = new MapFunc2<Wrapper02, JobTaskListData>() {
        @Override
        public JobTaskListData transform(Object object) {
            JobTaskListData taskListData = JsonUtils.getDataFromJson(object.toString(), JobTaskListData.class);
            if (taskListData != null) {
                // The cast expects getTasks to return an ArrayList. The task is removed from the
                // list that getTasks returned.
                ArrayList<IntegralTaskData> taskList = (ArrayList<IntegralTaskData>) taskListData.getTasks();
                //移除 id 为 1000 的任务
                for (IntegralTaskData taskData : taskList) {
                    if ("1000".equals(taskData.getId())) {
                        // Breaking right after the removal keeps the for-each loop from advancing
                        // over a modified list, which would throw ConcurrentModificationException.
                        // Only the first matching task is removed.
                        taskList.remove(taskData);
                        break;
                    }
                }

                IntegralTaskData limitTimeTask = taskListData.getLimitTimeTask();
                TaskManager.setTaskList(taskList);
                TaskManager.setLimitTimeTask(limitTimeTask);
                // Posted only when parsing produced data, and only after TaskManager has been
                // updated. A null parse posts nothing and returns null.
                RxBus.getInstance().postEmptyEvent("GET_TASK_LIST_SUCCESS");
            }
            return taskListData;
        }
    };

    @Override
    public Observable<JobTaskListData> exeForObservable() {
        return api(ZpbbApi.class).getTaskList(mUid, mIsPush)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
