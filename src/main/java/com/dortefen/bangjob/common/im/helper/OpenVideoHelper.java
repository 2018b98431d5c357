package com.dortefen.bangjob.common.im.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.dortefen.bangbang.uicomponents.customtoast.IMCustomToast;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.imsdk.wrtckit.model.FaceZcmResume;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.invite.modle.ExchangeRespVo;
import com.dortefen.bangjob.common.invite.task.RuExchangeTask;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.core.utils.JsonUtils;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Starts the video interview a web page asks for: the page's user id is exchanged for the IM
 * user, the IM id looked up, then the call starts with the interview's data.
 */
public final class OpenVideoHelper {

    private OpenVideoHelper() {
    }

    /**
     * Told as each step of the look-up is done, so the page can follow.
     */
    public interface OpenVideoSubscriber {
        void RuExchangeTaskOnNext();

        void EbmbMappingTaskOnNext();
    }

    /**
     * @param ruid      the candidate's user id of the page
     * @param type      the exchange type the page gives
     * @param videoId   the interview's id
     * @param resume    the extension the call carries
     * @param zcmResume the candidate's card (json), shown on the call screens
     * @param cateExtra the interview's category extra
     * @param isVideo   1 for a video call, otherwise a phone call
     */
    public static void getCUserInfoTask(final Activity activity, String ruid, int type, final String videoId,
                                        final String resume, final String zcmResume, final String cateExtra,
                                        final int isVideo, final OpenVideoSubscriber subscriber) {
        if (CommTools.isUidEmpty(ruid)) {
            showError(activity, null);
            return;
        }
        CommTools.setBusy(activity, true);
        new RuExchangeTask(ruid, type).exeForObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<ExchangeRespVo>() {
                    @Override
                    public void onNext(ExchangeRespVo exchangeRespVo) {
                        super.onNext(exchangeRespVo);
                        if (subscriber != null) {
                            subscriber.RuExchangeTaskOnNext();
                        }
                        String eb = exchangeRespVo == null ? null : exchangeRespVo.getRuserid();
                        if (CommTools.isUidEmpty(eb)) {
                            CommTools.setBusy(activity, false);
                            showError(activity, null);
                            return;
                        }
                        mapAndCall(activity, eb, videoId, resume, zcmResume, cateExtra, isVideo, subscriber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommTools.setBusy(activity, false);
                        showError(activity, e);
                    }
                });
    }

    private static void mapAndCall(final Activity activity, final String eb, final String videoId, final String resume,
                                   final String zcmResume, final String cateExtra, final int isVideo,
                                   final OpenVideoSubscriber subscriber) {
        EbMbHelper.requestSingleMapping(eb, EbMbHelper.TYPE_EB_2_MB)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSubscriber<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> map) {
                        super.onNext(map);
                        CommTools.setBusy(activity, false);
                        if (subscriber != null) {
                            subscriber.EbmbMappingTaskOnNext();
                        }
                        String mb = map == null ? null : map.get(eb);
                        if (CommTools.isUidEmpty(mb)) {
                            showError(activity, null);
                            return;
                        }
                        String name = "";
                        String avatar = "";
                        if (!TextUtils.isEmpty(zcmResume)) {
                            FaceZcmResume card = JsonUtils.getDataFromJson(zcmResume, FaceZcmResume.class);
                            if (card != null) {
                                name = card.getName();
                                avatar = card.getIcon();
                            }
                        }
                        IMChatHelper.faceOpenVideoActivity(IMSDKMgr.getCurrentSource(), mb, name, avatar, videoId,
                                resume, zcmResume, cateExtra, isVideo == 1 ? 0 : 1);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CommTools.setBusy(activity, false);
                        showError(activity, e);
                    }
                });
    }

    private static void showError(Activity activity, Throwable e) {
        if (activity == null) {
            return;
        }
        String msg = e instanceof ErrorResult ? ((ErrorResult) e).getMsg() : null;
        IMCustomToast.makeText(activity, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg, IMCustomToast.TYPE_ALERT).show();
    }
}
