/*
 * Loads one page of the current user's posts for the chat page, COUNT (30) at a time starting at
 * pageIndex. exeForObservable sends the request and maps the reply through mFunc1 on the IO
 * scheduler, then delivers the list on the Android main thread. mFunc1 turns a non-zero result
 * code into an ErrorResult and otherwise passes the result object to parse, which builds one
 * PostInfo per entry of its "data" array. Set pageIndex before each execution, since the request
 * reads it when the observable is built.
 */
package com.dortefen.bangjob.ganji.job.task;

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
 * 分页获取聊天页中的职位列表
 */
public class GanjiChatPostListTask extends RetrofitTask<ArrayList<PostInfo>> {
    /**
     * One-based page number, read when exeForObservable builds the request; with COUNT 30, page 2
     * asks for items 31 to 60.
     */
    public int pageIndex = 1;
    public static final int COUNT = 30;

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public Observable<ArrayList<PostInfo>> exeForObservable() {
        // map sits before observeOn, so mFunc1 and the JSON parsing run on the IO thread; only the
        // finished list is moved to the main thread.
        return api(GanjiZhaocaimaoApi.class)
                .getPostListInChatPage(User.getInstance().getUid(), pageIndex, COUNT)
                .subscribeOn(Schedulers.io())
                .map(mFunc1)
                .observeOn(AndroidSchedulers.mainThread());
    }

    Func1<Wrapper02, ArrayList<PostInfo>> mFunc1 = new Func1<Wrapper02, ArrayList<PostInfo>>() {
        @Override
        public ArrayList<PostInfo> call(Wrapper02 wrapper02) {
            // A non-zero code throws ErrorResult carrying the server's code and message, which the
            // subscriber receives through onError.
            if (wrapper02.resultcode != 0) {
                throw new ErrorResult(wrapper02.resultcode, wrapper02.resultmsg);
            }

            JSONObject result = (JSONObject) wrapper02.result;
            return parse(result);
        }
    };

    private ArrayList<PostInfo> parse(JSONObject jsonData) {
        ArrayList<PostInfo> postInfos = new ArrayList<>();
        // A null result gives an empty list rather than an error.
        if (jsonData == null) {
            return postInfos;
        }
        try {
            JSONArray dataArr = jsonData.optJSONArray("data");
            // A missing or empty "data" array also gives an empty list.
            if (dataArr != null && dataArr.length() != 0) {

                for (int i = 0; i < dataArr.length(); i++) {
                    // Missing keys below fall back to the opt defaults, 0 for numbers and "" for
                    // strings.
                    JSONObject post = (JSONObject) dataArr.get(i);
                    PostInfo postInfo = new PostInfo();
                    postInfo.setTitle(post.optString("title"));
                    postInfo.setTime(post.optLong("time"));
                    postInfo.setPostId(post.optString("postId"));
                    postInfo.setPostUrl(post.optString("postUrl"));
                    // The server's "visCount" value is stored as the yesterday visit count.
                    postInfo.setYesterdayVisitCount(post.optInt("visCount"));
                    postInfo.setState(post.optInt("state"));
                    postInfo.setVipPost(post.optInt("vipPost"));
                    postInfo.setCateId(post.optInt("cateId"));
                    postInfo.setSalary(post.optString("salary"));
                    postInfo.setWelfare(post.optString("welfare"));
                    postInfo.setWelfareId(post.optString("welfareid"));
                    postInfos.add(postInfo);
                }
            }
        } catch (JSONException e) {
            // A JSONException ends the loop; posts already added are still returned, so a failure
            // part way through yields a shorter list.
            e.printStackTrace();
        }
        return postInfos;
    }

}
