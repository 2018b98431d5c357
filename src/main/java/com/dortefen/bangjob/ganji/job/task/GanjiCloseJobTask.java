/*
 * Asks the server to close one job post for the current user, identified by the id given to the
 * constructor. The reply is mapped on the IO thread by parse, which throws ErrorResult for a
 * non-zero result code and otherwise wraps closestate and closemsg from the result object in a
 * Result. That Result is delivered on the Android main thread.
 */
package com.dortefen.bangjob.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 关闭职位接口
 */
public class GanjiCloseJobTask extends RetrofitTask<GanjiCloseJobTask.Result> {
    private String jobid;

    public GanjiCloseJobTask(String jobid){
        this.jobid = jobid;
    }

    @Override
    public Observable<GanjiCloseJobTask.Result> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class)
                .closeJobPosition(mUser.getUid(),jobid)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, Result> parse = new Func1<Wrapper02, Result>() {
        @Override
        public Result call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // Absent keys give closestate 0 and an empty closemsg.
            JSONObject result = (JSONObject) wrapper02.result;
            int closestate = result.optInt("closestate");
            String closemsg = result.optString("closemsg");
            return new Result(closestate, closemsg);
        }
    };


    /**
     * Immutable pair of the close state and message exactly as the server returned them; nothing
     * here interprets the state value.
     */
    public static class Result{
        private int closestate;
        private String closemsg;

        public Result(int state, String msg){
            this.closestate = state;
            this.closemsg = msg;
        }

        public int getClosestate() {
            return closestate;
        }

        public String getClosemsg() {
            return closemsg;
        }
    }
}
