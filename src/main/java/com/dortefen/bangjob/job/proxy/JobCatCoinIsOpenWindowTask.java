package com.dortefen.bangjob.job.proxy;

import com.dortefen.bangjob.job.model.vo.JobManageCatCoinIsOpenWindowVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取猫币兑换积分弹窗: whether the popup of the given type shows for this device (idfa), and the
 * page it leads to. The answer is kept in JobManageCatCoinIsOpenWindowVo's shared fields.
 */
public class JobCatCoinIsOpenWindowTask extends RetrofitTask<JobManageCatCoinIsOpenWindowVo> {

    /**
     * Fixed at construction and sent with the current user's uid on every call.
     */
    private final int type;
    private final String idfa;

    public JobCatCoinIsOpenWindowTask(int type, String idfa) {
        this.type = type;
        this.idfa = idfa;
    }

    private final Func1<Wrapper02, JobManageCatCoinIsOpenWindowVo> mFunc1 = new Func1<Wrapper02, JobManageCatCoinIsOpenWindowVo>() {
        @Override
        public JobManageCatCoinIsOpenWindowVo call(Wrapper02 wrapper02) {
            // Any non-zero resultcode becomes an ErrorResult, so the subscriber's error path gets
            // the code and message and parse is skipped.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            // A result that is not a JSONObject, null included, reaches parse as null.
            return JobManageCatCoinIsOpenWindowVo.parse(wrapper02.result instanceof JSONObject ? (JSONObject) wrapper02.result : null);
        }
    };

    @Override
    public Observable<JobManageCatCoinIsOpenWindowVo> exeForObservable() {
        // The request and the map both run on the io scheduler; only the results move to the main
        // thread.
        return api(ZpbbApi.class).getCatCoinIsOpenWindow(User.getInstance().getUid(), idfa, type)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
