/*
 * Asks the server to close one job posting for the current user and reports the outcome.
 * exeForObservable sends the user id and the job id from the constructor on the io scheduler, maps
 * the reply through parse and delivers on the main thread; parse turns a non-zero code into an
 * ErrorResult and otherwise reads closestate and closemsg into a Result.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiCloseJobTask extends RetrofitTask<GanjiCloseJobTask.Result>{

    private String jobid;

    public GanjiCloseJobTask(String jobid){
        this.jobid = jobid;
    }

    @Override
    public Observable<GanjiCloseJobTask.Result> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).closeJobPosition(mUser.getUid(), jobid)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * On success, missing fields become 0 and "" through optInt and optString.
     */
    private Func1<Wrapper02, Result> parse = new Func1<Wrapper02, Result>() {
        @Override
        public Result call(Wrapper02 wrapper) {
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            } else {
                JSONObject data = (JSONObject) wrapper.result;
                int closestate = data.optInt("closestate");
                String closemsg = data.optString("closemsg");
                return new Result(closestate, closemsg);
            }
        }
    };

    /**
     * Immutable holder for the close state and message exactly as the server sent them; no
     * interpretation happens here.
     */
    public static class Result {

        private int closestate;
        private String closemsg;

        public Result(int closestate, String closemsg) {
            this.closestate = closestate;
            this.closemsg = closemsg;
        }

        public int getClosestate() {
            return closestate;
        }

        public String getClosemsg() {
            return closemsg;
        }
    }

}
