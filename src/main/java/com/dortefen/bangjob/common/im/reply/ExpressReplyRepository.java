/*
 * Keeps the current user's quick-reply list in shared preferences as JSON under the user's uid
 * followed by "im_quick_msg", so each user has a separate entry. loadData pulls the list from the
 * server into that cache. getReplys reads the cache and falls back to the built-in defaults. store
 * writes the cache and then sends the list to the server.
 */
package com.dortefen.bangjob.common.im.reply;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dortefen.bangjob.common.im.userinfo.GetUserQuickMsgTask;
import com.dortefen.bangjob.common.im.userinfo.SetUserQuickMsgTask;
import com.dortefen.bangjob.common.im.vo.QuickMsgListVo;
import com.dortefen.client.core.rx.fun.subscriber.SimpleSubscriber;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.sp.SpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ExpressReplyRepository {
    /**
     * Set only after a successful server fetch in loadData; nothing in this class resets it.
     */
    private static boolean loadSucceed;
    private static final List<String> DEF_REPLY = new ArrayList<>();

    static {
        DEF_REPLY.add("很高兴接到您的应聘消息，可以聊聊么？");
        DEF_REPLY.add("我可以看看您的简历么？我们公司目前发展比较稳定，前景还不错");
        DEF_REPLY.add("您之前是否有与我们这个岗位相关的工作经验呢？");
        DEF_REPLY.add("可以说说您的期望薪资么？您的经历与我的预期很符合");
    }

    private static Type stringListType = new TypeToken<List<String>>() {
    }.getType();

    /**
     * Returns a fresh list in both cases, so a caller that edits the result never changes
     * DEF_REPLY; a stored but empty list also yields the defaults.
     */
    public static List<String> getReplys() {
        List<String> replys = getStoredData();
        if (isEmpty(replys)) {
            replys = new ArrayList<>();
            replys.addAll(DEF_REPLY);
        }
        return replys;
    }

    private static List<String> getStoredData() {
        // The key is rebuilt from the uid on each call, so a different logged-in user reads a
        // different list without anything being cleared.
        String json = SpManager.getSP().getString(User.getInstance().getUid() + "im_quick_msg", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.getDataFromJson(json, stringListType);
    }

    public static void store(List<String> replys, CompositeSubscription compositeSubscription, Subscriber<Void> subscriber) {
        // The cache is written before the request starts and is not rolled back if the request
        // fails, so local reads see the new list at once.
        saveToCache(replys);
        new SetUserQuickMsgTask()
                .setMsgs(replys)
                .exec(compositeSubscription, subscriber);
    }

    private static void saveToCache(List<String> replys) {
        // Passing null removes the entry, which makes getReplys return the defaults.
        if (replys == null) {
            SpManager.getSP().clearItem(User.getInstance().getUid() + "im_quick_msg");
        } else {
            SpManager.getSP().setString(User.getInstance().getUid() + "im_quick_msg", JsonUtils.toJson(replys));
        }
    }

    public static void loadData() {
        new GetUserQuickMsgTask()
                .exec(null, new SimpleSubscriber<QuickMsgListVo>() {
                    @Override
                    public void onNext(QuickMsgListVo response) {
                        // A null msglist from the server clears the cached list through
                        // saveToCache.
                        saveToCache(response.msglist);
                        loadSucceed = true;
                    }
                });
    }

    static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isLoadSucceed() {
        return loadSucceed;
    }
}
