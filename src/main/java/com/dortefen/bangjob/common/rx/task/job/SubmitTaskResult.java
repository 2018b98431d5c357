/*
 * Submits a task's result data for the current user and returns a TaskResultData built from the
 * reply. The task id and data come from the constructor or the setters, and data is URL-encoded
 * when exeForObservable runs. The reply goes through parser, which accepts only code 0 and copies
 * four reply fields plus the local task id into the value object.
 */
package com.dortefen.bangjob.common.rx.task.job;

import android.text.TextUtils;

import com.dortefen.bangjob.job.model.vo.TaskResultData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.net.URLEncoder;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SubmitTaskResult extends RetrofitTask<TaskResultData> {

    /**
     * Defaults to an empty string, so a task built with the no-argument constructor still sends a
     * non-null id.
     */
    private String taskId = "";
    
    /**
     * Null until it is set. Null or empty data is sent without encoding.
     */
    private String data;

    public SubmitTaskResult() {
    }

    public SubmitTaskResult(String taskId, String data) {
        this.taskId = taskId;
        this.data = data;
    }

    @Override
    public Observable<TaskResultData> exeForObservable() {
    	// Encoding overwrites the field, so a second execution encodes the data again; for
    	// example, a space becomes + and then %2B.
    	if (!TextUtils.isEmpty(data)){
    		 try {
					data = URLEncoder.encode(data, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
    	}
        return api(ZpbbApi.class)
                .getTaskResult(mUid, taskId, data)
                .subscribeOn(Schedulers.io())
                .map(parser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, TaskResultData> parser = new Func1<Wrapper02, TaskResultData>() {
        @Override
        public TaskResultData call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode == 0) {
                try {
                    JSONObject result = (JSONObject) wrapper02.result;
                    return parse(result);
                } catch (Exception e) {
                    // Parse failures are wrapped in RuntimeException so that map delivers them to
                    // onError.
                    throw new RuntimeException(e);
                }
            } else {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
        }
    };


    private TaskResultData parse(JSONObject result) {
        TaskResultData data = new TaskResultData();
        // A null result yields an empty TaskResultData with no task id set.
        if (result != null) {
            // optString and optInt return "" and 0 for missing keys, so absent fields never throw.
            data.setIsSuccess(result.optString("isSuccess"));
            data.setTip(result.optString("tip"));
            data.setWorth(result.optInt("worth"));
            data.setLeftWorth(result.optInt("leftWorth"));
            // The task id comes from this task's field, not from the reply.
            data.setTaskId(taskId);
        }
        return data;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setData(String data) {
        this.data = data;
    }

}
