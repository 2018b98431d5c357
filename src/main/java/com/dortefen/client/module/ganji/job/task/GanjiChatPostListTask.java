/*
 * Fetches one page of the current user's posts for the chat page and turns the reply into PostInfo
 * objects. exeForObservable sends the user id, pageIndex and COUNT on the io scheduler, passes the
 * reply through mFunc1 and delivers results on the Android main thread. mFunc1 rejects non-zero
 * result codes and hands the result object to parse, which maps each entry of its "data" array
 * field by field. Callers set pageIndex before each execution to move through pages.
 */
package com.dortefen.client.module.ganji.job.task;

import com.dortefen.client.core.rx.task.ErrorResult;
import com.dortefen.client.framework.protoconfig.serviceapi.api.GanjiZhaocaimaoApi;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 赶集招才猫APP职位列表
 */

public class GanjiChatPostListTask extends RetrofitTask<ArrayList<PostInfo>>{

    /**
     * Page number for the next request; starts at 1 and is read only when exeForObservable builds
     * the call.
     */
    public int pageIndex = 1;

    public void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public int getPageIndex(){
        return pageIndex;
    }

    /**
     * Page size sent with every request, alongside pageIndex.
     */
    public static final int COUNT = 30;

    @Override
    public Observable<ArrayList<PostInfo>> exeForObservable() {
        return api(GanjiZhaocaimaoApi.class).getPostListInChatPage(User.getInstance ().getUid (),pageIndex, COUNT)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Func1<Wrapper02,ArrayList<PostInfo>> mFunc1 = new Func1<Wrapper02, ArrayList<PostInfo>>() {
        @Override
        public ArrayList<PostInfo> call(Wrapper02 wrapper) {
            // Any non-zero code ends the stream with an ErrorResult carrying the server's code and
            // message, which RxJava delivers to onError.
            if( wrapper.resultcode != 0 ){
                throw new ErrorResult(wrapper.resultcode, wrapper.resultmsg);
            }
            JSONObject result = (JSONObject)wrapper.result;
            return parse(result);
        }
    };

    /**
     * Never returns null: a null result, a missing or empty "data" array, or a JSONException all
     * give a list, which then holds only the entries read before the exception. The opt getters
     * fill absent fields with "", 0 or 0L, so an entry without "salary" still becomes a PostInfo
     * with an empty salary.
     */
    private ArrayList<PostInfo> parse(JSONObject result){
        ArrayList<PostInfo> postList = new ArrayList<PostInfo>();
        if (result == null){
            return postList;
        }
        try {
            JSONArray jsonArray = result.optJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) {
               return postList;
            }
            for (int i = 0; i < jsonArray.length() ; i++){
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                PostInfo postInfo = new PostInfo();
                postInfo.setTitle(jsonObject.optString("title"));
                postInfo.setTime(jsonObject.optLong("time"));
                postInfo.setPostId(jsonObject.optString("postId"));
                postInfo.setPostUrl(jsonObject.optString("postUrl"));
                // The reply's visCount field becomes the yesterday visit count.
                postInfo.setYesterdayVisitCount(jsonObject.optInt("visCount"));
                postInfo.setState(jsonObject.optInt("state"));
                postInfo.setVipPost(jsonObject.optInt("vipPost"));
                postInfo.setCateId(jsonObject.optInt("cateId"));
                postInfo.setSalary(jsonObject.optString("salary"));
                postInfo.setWelfare(jsonObject.optString("welfare"));
                postInfo.setWelfareId(jsonObject.optString("welfareid"));
                postList.add(postInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return postList;
    }

}
