package com.dortefen.bangjob.common.proxy;

import android.os.Handler;

import com.dortefen.bangjob.common.rx.proxy.RetrofitProxy;
import com.dortefen.bangjob.job.utils.JobHttpUtils.JobHttpResultType;
import com.dortefen.client.framework.base.ProxyEntity;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the user's posts for the chat page's post picker, {@link #COUNT} a page from page
 * 1. A page comes back as the action {@link #ACTION_SUCCEED} with an ArrayList of PostInfo, a
 * failure as {@link #ACTION_FAILED}.
 */
public class ChatPostlistProxy extends RetrofitProxy {

    public static final String ACTION_SUCCEED = "QUERY_POST_LIST_DATA_SUCCEED";
    public static final String ACTION_FAILED = "QUERY_POST_LIST_DATA_FAILED";
    public static final int COUNT = 30;

    /**
     * Pages start at 1. getPostList never advances this; the caller moves to the next page with
     * setPageIndex.
     */
    private int pageIndex = 1;

    public ChatPostlistProxy(Handler handler) {
        super(handler);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Asks for page pageIndex with COUNT (30) posts, e.g. page 2 asks for posts 31 to 60.
     */
    public void getPostList() {
        mZpbbApi.getPostListInChatPage(User.getInstance().getUid(), "", pageIndex, COUNT)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // An HTTP failure, or a reply with no body, passes on the HTTP status
                            // as the error code.
                            if (!response.isSuccessful() || response.body() == null) {
                                callback(new ProxyEntity(ACTION_FAILED, response.code()));
                                return;
                            }
                            // The body is read once, here; it cannot be read a second time.
                            JSONObject body = new JSONObject(response.body().string());
                            jsonResultOption(body, "", result -> {
                                if (result.resultType == JobHttpResultType.SUCCESS) {
                                    // Success carries error code 0 and the list of posts, which
                                    // may be empty.
                                    callback(new ProxyEntity(ACTION_SUCCEED, 0, parse(result.result)));
                                } else {
                                    // A refusal from the server passes on the server's result
                                    // code.
                                    callback(new ProxyEntity(ACTION_FAILED, result.resultCode));
                                }
                            });
                        } catch (Exception e) {
                            // Any exception in this block, such as unparsable JSON, ends as
                            // ACTION_FAILED with -1.
                            callback(new ProxyEntity(ACTION_FAILED, -1));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure gets -1, which is not an HTTP status.
                        callback(new ProxyEntity(ACTION_FAILED, -1));
                    }
                });
    }

    /** The posts of the reply's "data" array; none when it has none. */
    private static ArrayList<PostInfo> parse(Object result) {
        ArrayList<PostInfo> posts = new ArrayList<>();
        JSONObject json;
        try {
            // The result may be a JSONObject or its text form. Text that does not parse gives an
            // empty list rather than an error.
            json = result instanceof JSONObject ? (JSONObject) result : new JSONObject(String.valueOf(result));
        } catch (Exception e) {
            return posts;
        }
        JSONArray dataArr = json.optJSONArray("data");
        if (dataArr == null) {
            return posts;
        }
        for (int i = 0; i < dataArr.length(); i++) {
            JSONObject post = dataArr.optJSONObject(i);
            // Entries of "data" that are not objects are skipped, so the list can be shorter than
            // the array.
            if (post == null) {
                continue;
            }
            PostInfo postInfo = new PostInfo();
            // The opt getters give "" for a missing string and 0 for a missing number, so a
            // missing key never fails the page.
            postInfo.setTitle(post.optString("title"));
            postInfo.setTime(post.optLong("time"));
            postInfo.setPostId(post.optString("postId"));
            postInfo.setPostUrl(post.optString("postUrl"));
            // The reply's "visCount" is stored as the post's yesterday visit count.
            postInfo.setYesterdayVisitCount(post.optInt("visCount"));
            postInfo.setState(post.optInt("state"));
            postInfo.setVipPost(post.optInt("vipPost"));
            postInfo.setCateId(post.optInt("cateId"));
            postInfo.setSalary(post.optString("salary"));
            postInfo.setWelfare(post.optString("welfare"));
            postInfo.setWelfareId(post.optString("welfareid"));
            posts.add(postInfo);
        }
        return posts;
    }
}
