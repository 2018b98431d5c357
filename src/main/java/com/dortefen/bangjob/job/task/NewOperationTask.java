/*
 * Fetches the operation content configured for one position key, such as banners, pop-ups or the
 * floating window, and asks for the android variant. The position constants name the keys that
 * callers pass to the constructor. The request runs on the IO scheduler, and the JSON string is
 * mapped to NewOperationVo after delivery moves to the Android main thread.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.NewOperationVo;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.api.ZpbbApi;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewOperationTask extends RetrofitTask<NewOperationVo> {


    public static final String GJ_AREA_BANNER = "gj_area_banner";
    public static String FLOAT_WINDOW = "floatWindow";
    public static String POPUP_IM = "popup_im";
    public static String POPUP_JOB = "popup_job";// 招聘中心弹窗
    public static String POPUP_NEARBY = "popup_nearby";
    public static String BANNER_NEARBY = "banner_nearby";
    public static final String ZCM_ZP_ANALYSIS_TOP_BANNER = "zcm_zp_analysis_top_banner";
    public static String GIFTBOX_IM = "giftbox_im";

    /**
     * Position key passed unchanged as the first argument of getNewOperation, with no null check
     * here.
     */
    private String mPosition;

    public NewOperationTask(String position) {
        mPosition = position;
    }

    @Override
    public Observable<NewOperationVo> exeForObservable() {
        ZpbbApi approveApi = api(ZpbbApi.class);
        return approveApi.getNewOperation(mPosition, "android")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).map(s -> {
                    try {
                        return JsonUtils.getDataFromJson(s, NewOperationVo.class);
                    } catch (Exception e) {
                        // Wraps the parse failure so that the map lambda can throw it, and Rx then
                        // sends it to the subscriber's error path.
                        throw new RuntimeException(e);
                    }
                });
    }
}
