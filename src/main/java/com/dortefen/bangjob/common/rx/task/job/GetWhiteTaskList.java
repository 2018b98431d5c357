/*
 * Fetches a white list of tasks for the current uid from ZpbbApi and converts it into
 * IntegralTaskData objects. The mapper turns a non-zero resultcode into an ErrorResult and passes
 * the result JSON to parse. parse builds the list and, as a side effect, stores it in TaskManager
 * before the list is emitted on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.common.task.TaskManager;
import com.dortefen.bangjob.job.model.vo.IntegralTaskData;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetWhiteTaskList extends RetrofitTask<ArrayList<IntegralTaskData>> {

    private Func1<Wrapper02, ArrayList<IntegralTaskData>> taskParser = new Func1<Wrapper02, ArrayList<IntegralTaskData>>() {
        @Override
        public ArrayList<IntegralTaskData> call(Wrapper02 wrapper02) {
            // A failed reply ends the stream here, so TaskManager is not touched.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            try {
                JSONObject result = (JSONObject) wrapper02.result;
                return parse(result);
            } catch (Exception e) {
                // Wrapping in a RuntimeException sends a cast failure to onError instead of losing
                // it.
                throw new RuntimeException(e);
            }
        }
    };

    @Override
    public Observable<ArrayList<IntegralTaskData>> exeForObservable() {
        return api(ZpbbApi.class).getWhiteTaskList(mUid)
                .subscribeOn(Schedulers.io())
                .map(taskParser)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds one IntegralTaskData for each entry of whiteList that is an object, copying taskId
     * into id and taskName into name; other entries are skipped. TaskManager is updated only when
     * whiteList exists, even if it is empty. A null json or a reply without whiteList therefore
     * returns an empty list and leaves the previously stored list in place.
     */
    private ArrayList<IntegralTaskData> parse(JSONObject json) {
        ArrayList<IntegralTaskData> tasks = new ArrayList<>();
        if(json != null){
            JSONArray whiteList = json.optJSONArray("whiteList");
            if(whiteList != null){
                int len = whiteList.length();
                for(int i = 0; i < len; i++){
                    JSONObject optJSONObject = whiteList.optJSONObject(i);
                    if(optJSONObject != null){
                        IntegralTaskData data = new IntegralTaskData();
                        data.setId(optJSONObject.optString("taskId"));
                        data.setName(optJSONObject.optString("taskName"));
                        tasks.add(data);
                    }
                }
                TaskManager.setWhiteTaskList(tasks);
            }
        }
        return tasks;
    }
}
