/*
 * Pulls resume messages newer than a stored per-user time, stores each one as a resume card,
 * refreshes a red-point flag and then advances the stored time. getMaxTime supplies the time sent
 * to messageResumeList on the io scheduler. For code 0 and a non-empty array, items are parsed,
 * inserted through ResumeUtils and scanned for the largest sortDate, after which
 * postResumeDeliverRedEvent runs and that sortDate is saved. Every path emits a single null, a
 * nonzero code included. There is no observeOn, so the emission arrives on the io thread.
 */
package com.dortefen.bangjob.ganji.resume.task;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.msg.resume.ResumeUtils;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.bangjob.ganji.resume.vo.GanjiResumeListItemVo;
import com.dortefen.client.core.rx.module.bus.RxBus;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.sp.GJSPContents;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 消息列表
 */
public class GanjiMessageResumeListTask extends RetrofitTask<Void> {

    @Override
    public Observable<Void> exeForObservable() {
        // Read before the request so the server is asked only for items after the last saved
        // sortDate; a user with nothing saved starts from 0.
        long time = getMaxTime();
        return api(GanjiZhaocaimaoApi.class).messageResumeList(mUser.getUid(), 0, time)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Wrapper02, Observable<Void>>() {
                    @Override
                    public Observable<Void> call(Wrapper02 wrapper02) {
                        if (wrapper02.resultcode == 0) {
                            JSONArray jsonArray = (JSONArray) wrapper02.result;
                            IMLog.log("GanjiMessageResumeListTask jsonArray" + jsonArray);
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<GanjiResumeListItemVo> items = new ArrayList<>();
                                // Running maximum of sortDate. Example: sortDates 5, 9, 7 leave
                                // tall at 9.
                                long tall = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    try {
                                        JSONObject jsonItem = jsonArray.getJSONObject(i);
                                        GanjiResumeListItemVo item = GanjiResumeListItemVo.parse(jsonItem);
                                        items.add(item);
                                        // Each card is inserted as soon as its item parses, before
                                        // the red-point step. An element that fails getJSONObject
                                        // is neither listed nor inserted.
                                        ResumeUtils.insertResumeCard(IMSDKMgr.getCurrentSource(), item.getUserId(), item);
                                        if (tall <= item.sortDate) {
                                            tall = item.sortDate;
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                postResumeDeliverRedEvent(items, "" + mUser.getUid());

                                // Written only after the loop. If every element fails to parse,
                                // tall is still 0 and 0 is stored.
                                SpManager.getSP("ganji.shareInfo").setLong(GJSPContents.MAX_RESUME_TIME + mUser.getUid(), tall);

                                return Observable.just(null);
                            }
                            return Observable.just(null);

                        }
                        return Observable.just(null);

                    }
                });
    }

    private long getMaxTime() {

        // The key is MAX_RESUME_TIME followed by the uid, so each user keeps a separate time; 0 is
        // returned when the key is absent.
        return SpManager.getSP("ganji.shareInfo").getLong(GJSPContents.MAX_RESUME_TIME + mUser.getUid(), 0);
    }

    //处理简历投递红点
    private void postResumeDeliverRedEvent(List<GanjiResumeListItemVo> items, String key) {
        // The flag is cleared first and then set if any item in this batch has type 2, 7 or 8. It
        // therefore reflects only the latest batch.
        SpManager.getSP("ganji.shareInfo").setBoolean(key + "session_resume_deliver_red_point", false);

        for (GanjiResumeListItemVo item : items) {
            if (2 == item.type || 7 == item.type || 8 == item.type) {
                SpManager.getSP("ganji.shareInfo").setBoolean(key + "session_resume_deliver_red_point", true);
            }
        }

        // Posted whether or not the flag changed, so listeners re-read it after every non-empty
        // batch.
        RxBus.getInstance().postEmptyEvent("session_resume_deliver_red_change");
    }
}
