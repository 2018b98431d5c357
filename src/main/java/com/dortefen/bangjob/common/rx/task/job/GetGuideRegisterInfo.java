/*
 * Fetches guide push messages from a fixed URL and turns the "pushInfo" array into
 * GuideRegisterPushInfo objects on io, delivering them on the main thread.
 */
package com.dortefen.bangjob.common.rx.task.job;

import com.dortefen.bangjob.job.model.vo.GuideRegisterPushInfo;
import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.FreedomApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GetGuideRegisterInfo extends RetrofitTask<ArrayList<GuideRegisterPushInfo>> {
    @Override
    public Observable<ArrayList<GuideRegisterPushInfo>> exeForObservable() {
        // Unlike the parameterised requests elsewhere, this one passes only a URL and no uid or
        // other parameters.
        return api(FreedomApi.class).getData("https://operation.example/localpush/getmessage")
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Although it is declared below exeForObservable, this field is an instance initializer, so it
     * is set before any call to exeForObservable can use it.
     */
    private Func1<Wrapper02, ArrayList<GuideRegisterPushInfo>> mFunc1 = new Func1<Wrapper02, ArrayList<GuideRegisterPushInfo>>() {
        @Override
        public ArrayList<GuideRegisterPushInfo> call(Wrapper02 wrapper02) {
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }
            JSONObject jsonObject = (JSONObject) wrapper02.result;
            JSONArray mInfo = jsonObject.optJSONArray("pushInfo");
            // The list stays null when "pushInfo" is missing or empty, so subscribers must handle
            // null, not just an empty list.
            ArrayList<GuideRegisterPushInfo> mInfos = null;
            if (mInfo != null && mInfo.length() > 0) {
                mInfos = new ArrayList<GuideRegisterPushInfo>();
                int size = mInfo.length();
                for (int i = 0; i < size; ++i) {
                    // The outer jsonObject variable is reused for each element. Fields are read
                    // with optString, so a missing key gives a default instead of an exception.
                    jsonObject = mInfo.optJSONObject(i);
                    GuideRegisterPushInfo temp = new GuideRegisterPushInfo();
                    temp.setTitle(jsonObject.optString("title"));
                    temp.setText(jsonObject.optString("text"));
                    temp.setUrl(jsonObject.optString("url"));
                    temp.setKey(jsonObject.optString("key"));
                    mInfos.add(temp);
                }
            }
            return mInfos;
        }
    };

}
