package com.dortefen.bangjob.ganji.session.task;

import android.text.TextUtils;

import com.dortefen.bangjob.App;
import com.dortefen.bangjob.ganji.session.vo.GanjiInterestItemVo;
import com.dortefen.bangjob.ganji.session.vo.GanjiInterestMeVo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.utils.AndroidUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads one page of the job seekers interested in the user's jobs; the page index can be changed
 * between runs.
 */
public class InterestMeListTask extends RetrofitTask<GanjiInterestMeVo> {

    /**
     * Passed unchanged on every page request; only the page index changes between runs.
     */
    private long timestamp;
    private int pageSize;
    private int pageIndex;

    public InterestMeListTask(long timestamp, int pageSize, int pageIndex) {
        this.timestamp = timestamp;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Lets the same task fetch another page while timestamp and pageSize stay fixed.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public Observable<GanjiInterestMeVo> exeForObservable() {
        // A missing channel is sent as an empty string, not null.
        String channelPack = AndroidUtil.getChannel(App.getApp());
        // The request and the parsing both run on the io scheduler, and the result is delivered on
        // the main thread.
        return api(GanjiZhaocaimaoApi.class)
                .getInterestMeList(mUid, timestamp, pageSize, pageIndex, TextUtils.isEmpty(channelPack) ? "" : channelPack)
                .subscribeOn(Schedulers.io())
                .map(parse)
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Func1<Wrapper02, GanjiInterestMeVo> parse = new Func1<Wrapper02, GanjiInterestMeVo>() {
        @Override
        public GanjiInterestMeVo call(Wrapper02 wrapper) {
            // Any non-zero code becomes an ErrorResult carrying the server's code and message, so
            // the stream ends with an error.
            if (wrapper.resultcode != 0) {
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            GanjiInterestMeVo vo = new GanjiInterestMeVo();
            // The cast expects a successful answer to hold a JSON object; a missing total gives 0.
            JSONObject result = (JSONObject) wrapper.result;
            vo.total = result.optInt("total");
            JSONArray list = result.optJSONArray("list");
            // A missing list or a non-object entry is skipped, so a page can hold fewer than
            // pageSize items.
            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item != null) {
                        vo.jobInterestMeVoList.add(GanjiInterestItemVo.parse(item));
                    }
                }
            }
            return vo;
        }
    };
}
