/*
 * Performs the actual download of one resume for the current user. The request carries a city id,
 * the continueDown value, the consume count and a fixed string parameter. The reply is parsed
 * together with the server message. The city comes from the location service when it holds an
 * accurate record, and is 0 otherwise. Non-zero result codes become ErrorResult, the call runs on
 * an io thread, and results arrive on the main thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.ganji.resume.vo.GanjiDownloadResultVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.service.location.CFLocationBaseService;
import com.dortefen.client.framework.user.User;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GanjiDownloadRealTask extends RetrofitTask<GanjiDownloadResultVo> {

    String rid;
    String continueDown;
    int consume;
    public GanjiDownloadRealTask(String rid, String continueDown, int consume) {
        this.rid = rid;
        this.continueDown = continueDown;
        this.consume = consume;
    }

    @Override
    public Observable<GanjiDownloadResultVo> exeForObservable() {
        // Falls back to 0 when the location service is missing or has no accurate record. Both
        // checks come before the last record is read.
        String cityId = "0";
        CFLocationBaseService service = Docker.getService(CFLocationBaseService.class);
        if (service != null && service.hasGJAccurateRecord()) {
            cityId = service.getLastRecord().getGJLocationInfo().getCityId();
        }

        return api(GanjiZhaocaimaoApi.class)
                .downloadResume(User.getInstance().getUid(), rid, "4000", continueDown, cityId, consume)
                .map(new Func1<Wrapper02, GanjiDownloadResultVo>() {
                    @Override
                    public GanjiDownloadResultVo call(Wrapper02 wrapper) {
                        if (wrapper.resultcode != 0) {
                            throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
                        }
                        // The server message is passed to the parser along with the result object
                        // on success, not only on errors.
                        return GanjiDownloadResultVo.parse((JSONObject) wrapper.result, wrapper.resultmsg);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
